/*
 * Drives FBTemplateSpin's static loaders and the interstitial constructors against containers
 * taken from an opened ChatRoomOptions screen. The load calls return at once and their results
 * land only when the main looper is idled, so tests check the state before and after idle(). The
 * placeholder, rel1 plus its shimmer, is shown at the start of every test. The tests set the
 * shared statics (CheckAppDetails ids and URLFileNightCall.isshow) themselves.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import welnozo.nightcall.ChatAdvertise.AdMobManageSpin;
import welnozo.nightcall.ChatAdvertise.AudNetworkCallNight;
import welnozo.nightcall.ChatAdvertise.CheckAppDetails;
import welnozo.nightcall.ChatAdvertise.FBTemplateSpin;
import welnozo.nightcall.ChatAdvertise.FBookManagerSpin;
import welnozo.nightcall.ChatAdvertise.URLFileNightCall;

/**
 * The ad helpers put the loaded ads into a screen's containers (ChatRoomOptions' layout).
 */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    private ChatRoomOptions screen;
    private NativeAdLayout container;
    private RelativeLayout placeholder;
    private RelativeLayout adMobView;
    private ShimmerFrameLayout shimmer;

    @Before
    public void openScreen() {
        screen = ScreenFlowTest.open(ChatRoomOptions.class);
        container = screen.findViewById(R.id.native_ad_container);
        placeholder = screen.findViewById(R.id.rel1);
        adMobView = screen.findViewById(R.id.adMobView);
        shimmer = screen.findViewById(R.id.native_ad_container1);
    }

    /**
     * Runs every task queued on the main looper, which is where the loads' results are applied in
     * these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both halves are checked, so a loader that hides the view but leaves the shimmer running
     * fails.
     */
    private void assertPlaceholderShown(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, placeholder.getVisibility());
        assertEquals(shown, shimmer.isAnimationStarted());
    }

    @Test
    public void nativeAdsReplacePlaceholderOnceLoaded() {
        FBTemplateSpin.loadFbNative(screen, container, "native-1", shimmer, placeholder);
        assertPlaceholderShown(true);
        idle();
        assertPlaceholderShown(false);
        assertTrue(container.getChildAt(0) instanceof NativeAdScrollView);

        // loadFbNative1 appends rather than replaces, so the container ends with two children.
        FBTemplateSpin.loadFbNative1(screen, container, "native-2", shimmer, placeholder);
        idle();
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void overlappingLoadsEachShowTheAdThatLoaded() {
        NativeAdLayout other = screen.findViewById(R.id.native_ad_container22);
        // Five loads are queued before one idle, and each result must go to the container its own
        // call named. native-1, banner-1 and banner-3 give container three children; native-2 and
        // banner-2 give other two.
        FBTemplateSpin.loadFbNative(screen, container, "native-1", shimmer, placeholder);
        FBTemplateSpin.loadFbNative1(screen, other, "native-2", shimmer, placeholder);
        FBTemplateSpin.loadFbNativebanner(screen, container, "banner-1");
        FBTemplateSpin.loadFbNativebanner(screen, other, "banner-2", shimmer, placeholder);
        FBTemplateSpin.loadFbNativebanner2(screen, container, "banner-3", shimmer, placeholder);
        idle();
        assertEquals(3, container.getChildCount());
        assertEquals(2, other.getChildCount());
    }

    @Test
    public void emptyPlacementIdLeavesPlaceholder() {
        // An empty id adds nothing and leaves the placeholder up, whichever loader is used.
        FBTemplateSpin.loadFbNative(screen, container, "", shimmer, placeholder);
        FBTemplateSpin.loadFbNativebanner(screen, container, "", shimmer, placeholder);
        FBTemplateSpin.createFBLoadBanner2(screen, adMobView, "", shimmer, placeholder);
        FBTemplateSpin.loadNativeAd(screen, container, "", shimmer, placeholder, screen.findViewById(R.id.liii));
        idle();
        assertPlaceholderShown(true);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeBannersAreAddedAndFiveArgumentFormsHidePlaceholder() {
        // The three-argument banner form has no placeholder to hide, so only the child count
        // changes.
        FBTemplateSpin.loadFbNativebanner(screen, container, "banner-1");
        idle();
        assertEquals(1, container.getChildCount());
        assertPlaceholderShown(true);

        FBTemplateSpin.loadFbNativebanner(screen, container, "banner-2", shimmer, placeholder);
        idle();
        assertEquals(2, container.getChildCount());
        assertPlaceholderShown(false);

        // The placeholder is brought back so that loadFbNativebanner2 can be seen hiding it on its
        // own.
        placeholder.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
        FBTemplateSpin.loadFbNativebanner2(screen, container, "banner-3", shimmer, placeholder);
        idle();
        assertEquals(3, container.getChildCount());
        assertPlaceholderShown(false);
    }

    @Test
    public void bannerViewIsAddedBeforeLoadingAndPlaceholderHiddenOnceLoaded() {
        FBTemplateSpin.createFBLoadBanner(screen, adMobView, "banner", shimmer, placeholder);
        FBTemplateSpin.createFBLoadBanner2(screen, adMobView, "banner", shimmer, placeholder);
        FBTemplateSpin.createFBLoadBanner3(screen, adMobView, "banner", shimmer, placeholder);
        // Banner views are added synchronously, one per call, before any idle; the placeholder is
        // hidden only once the loads complete.
        assertEquals(3, adMobView.getChildCount());
        assertTrue(adMobView.getChildAt(2) instanceof AdView);
        assertPlaceholderShown(true);
        idle();
        assertPlaceholderShown(false);
    }

    @Test
    public void nativeAdIsInflatedIntoTheScreensAdAreaWithOneOptionsView() {
        LinearLayout liii = screen.findViewById(R.id.liii);
        FBTemplateSpin.loadNativeAd(screen, container, "native", shimmer, placeholder, liii);
        idle();
        // A second load into the same area replaces the first ad and its options view rather than
        // adding to them, so each area holds one child. The container passed in stays empty
        // because the ad goes into liii's own area.
        FBTemplateSpin.loadNativeAd(screen, container, "native", shimmer, placeholder, liii);
        idle();
        assertPlaceholderShown(false);
        ViewGroup adArea = liii.findViewById(R.id.native_ad_container22);
        assertEquals(1, adArea.getChildCount());
        assertEquals("Advertiser", ((TextView) adArea.getChildAt(0).findViewById(R.id.native_ad_title)).getText().toString());
        ViewGroup choices = liii.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialsUseTheirIdsAndLoadOnlyWhenShown() {
        // The constructors take their ids from these statics, so the statics are set first.
        CheckAppDetails.fb_inter1 = "fb-inter";
        CheckAppDetails.ad_inter1 = "ad-inter";
        URLFileNightCall.isshow = false;
        new FBookManagerSpin(screen);
        new AdMobManageSpin(screen);
        assertEquals("fb-inter", FBookManagerSpin.FbInterstial.getPlacementId());
        assertEquals("ad-inter", AdMobManageSpin.mInterstitialAd.getAdUnitId());
        // With isshow false, both interstitials exist with their ids but are never loaded.
        assertFalse(FBookManagerSpin.FbInterstial.isAdLoaded());
        assertFalse(AdMobManageSpin.mInterstitialAd.isLoaded());

        URLFileNightCall.isshow = true;
        // The static fields now point at the objects from these newer constructions.
        new FBookManagerSpin(screen);
        new AdMobManageSpin(screen);
        // isshow is cleared before the checks, so a failing assert can't leave it true for other
        // tests.
        URLFileNightCall.isshow = false;
        assertTrue(FBookManagerSpin.FbInterstial.isAdLoaded());
        assertTrue(AdMobManageSpin.mInterstitialAd.isLoaded());
    }

    @Test
    public void audienceNetworkIsInitializedOnce() {
        // Calling twice must be harmless; at most one log line under the SDK's tag shows the
        // second call did no new initialization.
        AudNetworkCallNight.initialize(RuntimeEnvironment.getApplication());
        AudNetworkCallNight.initialize(RuntimeEnvironment.getApplication());
        assertTrue(AudienceNetworkAds.isInitialized(RuntimeEnvironment.getApplication()));
        assertTrue(ShadowLog.getLogsForTag("FBAudienceNetwork").size() <= 1);
    }
}
