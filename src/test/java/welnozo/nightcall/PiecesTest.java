/*
 * Checks single pieces with the application context and no activity: AllPreference defaults and
 * persistence, and the network check before and after MatchingTest.goOffline. It also sizes
 * GridExpandView and FrameViewCustom by calling measure and layout by hand, and inspects the rows
 * built by ChatAdapter, GirlAdapter and CountryAdapter.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welnozo.nightcall.AppAllUtils.AllPreference;
import welnozo.nightcall.ChatAdvertise.CheckAppDetails;
import welnozo.nightcall.NightWebrtcData.CallCustmView.FrameViewCustom;

/**
 * Preferences, the network check, the two custom views and the list adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesHaveDefaultsAndKeepWhatIsStored() {
        // A fresh store reports "none" for name, email and gender, "default" for the UID, and asks
        // for the agreement dialog.
        AllPreference preference = new AllPreference(context);
        assertEquals("none", preference.getName());
        assertEquals("none", preference.getEmail());
        assertEquals("none", preference.getGender());
        assertEquals("default", preference.getUID());
        assertTrue(preference.showAgreementDialog());

        preference.insertCredentials("Sam", "sam@example.com", "male");
        preference.setUID("uid-1");
        preference.insertAgreement(false);
        // A second instance reads back what the first stored, so the values outlive the object
        // that wrote them.
        AllPreference reread = new AllPreference(context);
        assertEquals("Sam", reread.getName());
        assertEquals("sam@example.com", reread.getEmail());
        assertEquals("male", reread.getGender());
        assertEquals("uid-1", reread.getUID());
        assertFalse(reread.showAgreementDialog());
    }

    @Test
    public void networkIsAvailableOnlyWithAConnectedNetwork() {
        assertTrue(new CheckAppDetails().isNetworkAvailable(context));
        // The same check turns false after MatchingTest.goOffline, so its answer tracks the
        // connectivity state.
        MatchingTest.goOffline(context);
        assertFalse(new CheckAppDetails().isNetworkAvailable(context));
    }

    @Test
    public void expandedGridMeasuresToFullContentHeight() {
        GridExpandView grid = new GridExpandView(context);
        grid.setNumColumns(1);
        grid.setLayoutParams(new ViewGroup.LayoutParams(200, 250));
        // Eight null items. getView ignores them and returns fixed 200 x 100 rows, so one column
        // of them is 8 * 100 = 800 px tall.
        grid.setAdapter(new ArrayAdapter<String>(context, 0, new String[8]) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(200, 100));
                return row;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.AT_MOST);
        grid.measure(width, height);
        // Unexpanded, the grid stops at the AT_MOST cap of 250.
        assertEquals(250, grid.getMeasuredHeight());

        // Expanded, it measures its full 800 px despite the 250 cap and also writes that height
        // into its layout params.
        grid.setExpanded(true);
        grid.measure(width, height);
        assertEquals(800, grid.getMeasuredHeight());
        assertEquals(800, grid.getLayoutParams().height);
    }

    @Test
    public void frameViewPlacesChildCentredInItsPercentRectangle() {
        FrameViewCustom frame = new FrameViewCustom(context);
        Space child = new Space(context);
        child.setMinimumWidth(20);
        child.setMinimumHeight(10);
        frame.addView(child);
        // The values are percentages of the 200 x 100 frame: x 50% of 200 = 100, y 20% of 100 =
        // 20, width 50% of 200 = 100, height 50% of 100 = 50. The child keeps its 20 x 10 minimum
        // and is centred in that rectangle, at left 140 and top 40.
        frame.setPosition(50, 20, 50, 50);
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Child positions are relative to the frame, so the 30, 40 offset does not appear in them.
        frame.layout(30, 40, 230, 140);
        assertEquals(100 + (100 - 20) / 2, child.getLeft());
        assertEquals(20 + (50 - 10) / 2, child.getTop());
        assertEquals(20, child.getWidth());
        assertEquals(10, child.getHeight());
    }

    @Test
    public void chatAdapterPutsOwnLinesRightAndRepliesLeft() {
        // One adapter produces both kinds of row, choosing the side from each DataModel's boolean.
        ChatAdapter adapter = new ChatAdapter(context, R.layout.msg_chat_right);
        adapter.add(new DataModel(true, "mine"));
        adapter.add(new DataModel(false, "reply"));
        assertEquals(2, adapter.getCount());
        LinearLayout parent = new LinearLayout(context);
        String[] texts = {"mine", "reply"};
        int[] sides = {Gravity.END, Gravity.START};
        for (int i = 0; i < 2; i++) {
            LinearLayout row = (LinearLayout) adapter.getView(i, null, parent);
            // Masking keeps only the horizontal relative gravity, so vertical bits cannot affect
            // the check: END for the user's line, START for the reply.
            assertEquals(sides[i], row.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.textview_talking)).getText().toString());
        }
    }

    @Test
    public void profileAndCountryAdaptersShowTheirPictures() {
        // These adapters accept a null parent. Profile position 3 is Salin with pic4, and country
        // position 1 shows girl_american.
        View profile = new GirlAdapter(context).getView(3, null, null);
        assertEquals("Salin", ((TextView) profile.findViewById(R.id.textview_listview)).getText().toString());
        assertEquals(R.drawable.pic4, ScreenFlowTest.resourceOf((ImageView) profile.findViewById(R.id.image_view_listview)));

        View country = new CountryAdapter(context).getView(1, null, null);
        assertEquals(R.drawable.girl_american, ScreenFlowTest.resourceOf((ImageView) country.findViewById(R.id.image_view_grid)));
    }
}
