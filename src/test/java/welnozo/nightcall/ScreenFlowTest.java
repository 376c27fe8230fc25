/*
 * Walks the screens in the order the program links them, building each activity with Robolectric
 * and reading from the shadow activity the intent it would start, without launching the target.
 * Where an intent carries data, it is passed to the next open call, as the country key reaches
 * GoLiveDescription and the profile key reaches MessageChat. The static helpers are shared, and
 * PiecesTest uses resourceOf. Ad and banner settings live in static CheckAppDetails fields, so
 * they are reset before every test.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import welnozo.nightcall.ChatAdvertise.CheckAppDetails;
import welnozo.nightcall.ChatAdvertise.ExitRatingPage;
import welnozo.nightcall.ChatAdvertise.NightCallThankPage;
import welnozo.nightcall.NightWebrtcData.NightCallVid.AppVideoRate;

/**
 * The screens as the program joins them, from the age screen to the chat and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenFlowTest {

    /**
     * Static fields outlive a single test, so each test starts from the same values and sets only
     * what it needs.
     */
    @Before
    public void resetSettings() {
        CheckAppDetails.ironid = "";
        CheckAppDetails.Appbannerpackage = "";
        CheckAppDetails.banner_icon = "";
    }

    /**
     * setup() runs create, start and resume, so views exist and click handlers are wired before
     * the test touches them.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Pops the oldest started intent from the shadow's queue and gives null when none is left, so
     * each call sees a new intent.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares class names taken from the intent's component and returns the intent so callers can
     * read its extras. A missing intent fails with a NullPointerException.
     */
    static Intent assertOpens(Class<?> screen, Activity from) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Robolectric records the resource a drawable was created from, which tells apart the shown
     * pictures without comparing bitmaps.
     */
    static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ageNextOpensProfileAndBackOpensExitScreen() {
        AgeSelectionPage age = open(AgeSelectionPage.class);
        age.findViewById(R.id.next).performClick();
        assertOpens(UserDetailPage.class, age);
        // Back does not close the age screen; it only starts the exit screen.
        age.onBackPressed();
        assertOpens(ExitRatingPage.class, age);
        assertFalse(age.isFinishing());
    }

    @Test
    public void profileNeedsNickNameAndSwapsGenderPictures() {
        UserDetailPage profile = open(UserDetailPage.class);
        // With the nickname empty, Next only toasts and starts nothing.
        profile.findViewById(R.id.next).performClick();
        assertEquals("Please Enter Nick Name", ShadowToast.getTextOfLatestToast());
        assertNull(next(profile));

        ImageView male = profile.findViewById(R.id.male);
        ImageView female = profile.findViewById(R.id.female);
        // Each tap lights the tapped picture and dims the other, in either order.
        male.performClick();
        assertEquals(R.drawable.male_on, resourceOf(male));
        assertEquals(R.drawable.female_off, resourceOf(female));
        female.performClick();
        assertEquals(R.drawable.female_on, resourceOf(female));
        assertEquals(R.drawable.male_off, resourceOf(male));

        ((EditText) profile.findViewById(R.id.nickname)).setText("Sam");
        profile.findViewById(R.id.next).performClick();
        assertOpens(CallChatOptionPage.class, profile);
    }

    @Test
    public void optionsOpenRoomsAndCountriesDirectlyWithNoAdReady() {
        CallChatOptionPage options = open(CallChatOptionPage.class);
        options.findViewById(R.id.btnlivechat).performClick();
        assertOpens(ChatRoomOptions.class, options);
        options.findViewById(R.id.btnstart).performClick();
        assertOpens(LiveChatFile.class, options);
    }

    @Test
    public void optionsShowSpinnerAndAdBeforeCountriesWhenAdIsReady() {
        // A non-empty ironid makes the countries button show a spinner first. The screen opens
        // only after one second of looper time, when the spinner is dismissed.
        CheckAppDetails.ironid = "app-key";
        CallChatOptionPage options = open(CallChatOptionPage.class);
        options.findViewById(R.id.btnstart).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertNull(next(options));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(spinner.isShowing());
        assertOpens(LiveChatFile.class, options);
    }

    @Test
    public void everyRoomOpensMatching() {
        ChatRoomOptions rooms = open(ChatRoomOptions.class);
        assertEquals(Gravity.CENTER, ((RelativeLayout) rooms.findViewById(R.id.adMobView)).getGravity());
        // assertOpens consumes each click's intent, so every room is checked against its own.
        for (int room : new int[]{R.id.live1, R.id.live2, R.id.go1, R.id.go2}) {
            rooms.findViewById(room).performClick();
            assertOpens(StartVideoCall.class, rooms);
        }
    }

    @Test
    public void ratingHighlightsOnlyThePickedOptionAndSubmitReturnsToOptions() {
        AppVideoRate rate = open(AppVideoRate.class);
        View cancel = rate.findViewById(R.id.cancelButton);
        View submit = rate.findViewById(R.id.submitButton);
        // Before any pick, only Cancel shows.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(View.GONE, submit.getVisibility());

        int[] options = {R.id.badRating, R.id.averageRating, R.id.niceRating, R.id.veryNiceRating};
        // Picking average and then nice leaves only nice highlighted, with the active background
        // and #21c101 text. The others, including the earlier pick, return to the plain background
        // and #0000ff.
        rate.findViewById(R.id.averageRating).performClick();
        rate.findViewById(R.id.niceRating).performClick();
        for (int option : options) {
            TextView view = rate.findViewById(option);
            boolean picked = option == R.id.niceRating;
            assertEquals(picked ? R.drawable.rate_option_background_active : R.drawable.rate_option_background,
                    shadowOf(view.getBackground()).getCreatedFromResId());
            assertEquals(Color.parseColor(picked ? "#21c101" : "#0000ff"), view.getCurrentTextColor());
        }
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.VISIBLE, submit.getVisibility());

        // Submit both finishes the rating screen and starts the options screen.
        submit.performClick();
        assertTrue(rate.isFinishing());
        assertOpens(CallChatOptionPage.class, rate);
    }

    @Test
    public void countryDescriptionAndProfilesLeadToChatWithTheTappedKey() {
        LiveChatFile countries = open(LiveChatFile.class);
        AdapterView<?> grid = countries.findViewById(R.id.grid_view);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent toDescription = assertOpens(GoLiveDescription.class, countries);
        // The tapped position travels as the "key" extra.
        assertEquals(2, toDescription.getIntExtra("key", -1));

        // Opened with that intent, the description shows entry 2: picture girl4 and
        // text_contenu[2].
        GoLiveDescription description = open(GoLiveDescription.class, toDescription);
        assertEquals(R.drawable.girl4, resourceOf((ImageView) description.findViewById(R.id.image_view_scroll)));
        assertEquals(description.getResources().getStringArray(R.array.text_contenu)[2],
                ((TextView) description.findViewById(R.id.text_view_scroll)).getText().toString());
        description.findViewById(R.id.button_go_live).performClick();
        assertOpens(GoFirstChat.class, description);

        // The profile list opens without extras. Each of its 10 rows opens MessageChat with its
        // own position as key, here 5.
        GoFirstChat profiles = open(GoFirstChat.class);
        AdapterView<?> list = profiles.findViewById(R.id.list_view);
        assertEquals(10, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        Intent toChat = assertOpens(MessageChat.class, profiles);
        assertEquals(5, toChat.getIntExtra("key", -1));
    }

    @Test
    public void exitNoStoresLastAndOpensThankYouPage() {
        ExitRatingPage exit = open(ExitRatingPage.class);
        exit.findViewById(R.id.lin_rate_no).performClick();
        // No stores "last" as "0" in the "pref" preferences, closes the exit screen and starts the
        // thank-you page.
        assertEquals("0", exit.getSharedPreferences("pref", 0).getString("last", null));
        assertTrue(exit.isFinishing());
        assertOpens(NightCallThankPage.class, exit);

        NightCallThankPage thanks = open(NightCallThankPage.class);
        // The thank-you text is found by position, as the first child of the content view's root.
        ViewGroup page = (ViewGroup) ((ViewGroup) thanks.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(thanks.getString(R.string.thank_you), ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void exitYesAndBannerOpenStoreListingsAndBannerFallsBackToIcon() {
        // Set before the screen opens; the banner click below links to this package.
        CheckAppDetails.Appbannerpackage = "com.example.banner";
        ExitRatingPage exit = open(ExitRatingPage.class);
        exit.findViewById(R.id.lin_rate_yes).performClick();
        // Yes opens a VIEW intent whose id query is this app's own package, and the exit screen
        // stays open.
        Intent store = next(exit);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(exit.getPackageName(), store.getData().getQueryParameter("id"));
        assertFalse(exit.isFinishing());

        ImageView banner = exit.findViewById(R.id.banner_icon);
        banner.performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.banner"), next(exit).getData());

        // The banner picture appears later, so the loop idles 50 ms at a time, at most 100 times
        // (5 s of looper time), until a drawable is set. It must then be the icon128 fallback.
        for (int i = 0; i < 100 && banner.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(R.drawable.icon128, resourceOf(banner));
    }
}
