/*
 * Static helpers that load Audience Network ads into caller-supplied containers: native ads shown
 * through a NativeAdsManager scroll view, native banner ads drawn from SDK templates, standard
 * AdView banners, and a native ad bound to a custom layout. Most helpers take a ShimmerFrameLayout
 * and a RelativeLayout as loading placeholders. When an ad loads, the placeholder is hidden and
 * the shimmer stopped; on error nothing changes, so the placeholder stays. The latest ad objects,
 * and for loadNativeAd the target views, sit in static fields, so each call replaces what the
 * previous call stored, and inflateAd depends on loadNativeAd having filled them.
 */
package welnozo.nightcall.ChatAdvertise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import welnozo.nightcall.R;

public class FBTemplateSpin {


    /**
     * Each static here keeps only the object from the latest call of the matching helper.
     */
    public static NativeAdsManager manager;
    public static NativeAdLayout nativeAdLayout;
    public static NativeAdScrollView nativeAdScrollView;

    public static NativeAd nativeAd;

    public static AdView fbBannerAdView;

    public static NativeBannerAd mNativeBannerAd;


    /**
     * adView is set by inflateAd; appCntxt, mShimmerViewContainer1, rel and llad are set by
     * loadNativeAd. inflateAd reads all of them when the ad loads.
     */
    public static LinearLayout adView;
    public static Context appCntxt;
    public static ShimmerFrameLayout mShimmerViewContainer1;
    public static RelativeLayout rel;
    public static View llad;


    /**
     * Requests one ad (the count argument is 1), and MediaCacheFlag.ALL asks the SDK to cache its
     * media before onAdsLoaded fires. The scroll view uses the 300-high template and is added
     * without clearing the container, so each successful call appends another view.
     */
    public static void loadFbNative(final Context context, final NativeAdLayout native_ad_container, String mainid ,final ShimmerFrameLayout mShimmerViewContainer,final RelativeLayout rel) {

        // Replaces the shared static manager; the listener builds its scroll view from its own.
        final NativeAdsManager adsManager = new NativeAdsManager(context, mainid, 1);
        manager = adsManager;
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {

                // The placeholder is hidden and the shimmer stopped only on success; onAdError
                // leaves both as they are.
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                nativeAdScrollView = new NativeAdScrollView(context, adsManager, NativeAdView.Type.HEIGHT_300);



                native_ad_container.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Same steps as loadFbNative: one ad, all media cached, and a 300-high scroll view added to
     * the container on success, with nothing done on error.
     */
    public static void loadFbNative1(final Context context, final NativeAdLayout native_ad_container, String mainid ,final ShimmerFrameLayout mShimmerViewContainer,final RelativeLayout rel) {
        final NativeAdsManager adsManager = new NativeAdsManager(context, mainid, 1);
        manager = adsManager;
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                nativeAdScrollView = new NativeAdScrollView(context, adsManager, NativeAdView.Type.HEIGHT_300);

                native_ad_container.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Renders the 100-high native banner template into the container without touching any
     * placeholder, because this overload takes none. Errors are ignored.
     */
    public static void loadFbNativebanner(final Context context, final NativeAdLayout  native_ad_container, String mainid)
    {

        // All three native banner helpers share mNativeBannerAd, so a call to any of them replaces
        // the ad stored by the others.
        mNativeBannerAd = new NativeBannerAd(context, mainid);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders the ad that loaded, not the static mNativeBannerAd, which a later call
                // may have replaced before this callback runs.
                View rl = NativeBannerAdView.render(context, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100);
                native_ad_container.addView(rl);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mNativeBannerAd.loadAd();
    }

    /**
     * Same as the three-argument overload, but with the 50-high template and placeholder handling
     * on load.
     */
    public static void loadFbNativebanner(final Context context, final NativeAdLayout  native_ad_container,final String mainid, final ShimmerFrameLayout mShimmerViewContainer,final RelativeLayout rel)
    {

        mNativeBannerAd = new NativeBannerAd(context, mainid);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                View rl = NativeBannerAdView.render(context, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_50);
                native_ad_container.addView(rl);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mNativeBannerAd.loadAd();
    }

    /**
     * Like the five-argument loadFbNativebanner, but with the 100-high template.
     */
    public static void loadFbNativebanner2(final Context context, final NativeAdLayout  native_ad_container, String mainid, final ShimmerFrameLayout mShimmerViewContainer,final RelativeLayout rel)
    {

        mNativeBannerAd = new NativeBannerAd(context, mainid);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                View rl = NativeBannerAdView.render(context, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100);
                native_ad_container.addView(rl);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mNativeBannerAd.loadAd();
    }

    /**
     * The AdView is added to adMobView before loading, so it sits in the layout while the request
     * runs. The banner is 50 high, and load errors are ignored.
     */
    public static void createFBLoadBanner(final Context ctx, final RelativeLayout adMobView, String mainid,final ShimmerFrameLayout mShimmerViewContainer,final RelativeLayout rel){
            fbBannerAdView = new AdView(ctx, mainid, AdSize.BANNER_HEIGHT_50);
            adMobView.addView(fbBannerAdView);
            fbBannerAdView.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    rel.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmerAnimation();

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });


            fbBannerAdView.loadAd();
    }

    /**
     * 90-high banner; unlike createFBLoadBanner, this one logs load errors under the tag
     * errorbaner.
     */
    public static void createFBLoadBanner2(final Context ctx, final RelativeLayout adMobView, String mainid,final ShimmerFrameLayout mShimmerViewContainer,final RelativeLayout rel){
        fbBannerAdView = new AdView(ctx, mainid, AdSize.BANNER_HEIGHT_90);
        adMobView.addView(fbBannerAdView);
        fbBannerAdView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("errorbaner",error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });


        fbBannerAdView.loadAd();
    }
    /**
     * 250-high rectangle; otherwise the same as createFBLoadBanner2.
     */
    public static void createFBLoadBanner3(final Context ctx, final RelativeLayout adMobView, String mainid,final ShimmerFrameLayout mShimmerViewContainer,final RelativeLayout rel){
        fbBannerAdView = new AdView(ctx, mainid, AdSize.RECTANGLE_HEIGHT_250);
        adMobView.addView(fbBannerAdView);
        fbBannerAdView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("errorbaner",error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });


        fbBannerAdView.loadAd();
    }


    /**
     * Stores the context, placeholders and llad in static fields because inflateAd, called from
     * the listener, reads them from there. The native_ad_container argument is kept only until
     * then, because inflateAd replaces nativeAdLayout with the view native_ad_container22 found
     * inside llad.
     */
    public static void loadNativeAd(Context context, NativeAdLayout native_ad_container, String mainid,final ShimmerFrameLayout mShimmerViewContainer1,final RelativeLayout rel, LinearLayout llad) {
        appCntxt = context;
        FBTemplateSpin.mShimmerViewContainer1 = mShimmerViewContainer1;
        FBTemplateSpin.rel = rel;
        nativeAdLayout = native_ad_container;

        FBTemplateSpin.llad = llad;


        nativeAd = new NativeAd(appCntxt, mainid);



        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container

                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        nativeAd.loadAd();

    }


    /**
     * Must run after loadNativeAd has set the static fields. llad must contain views with the ids
     * native_ad_container22 and ad_choices_container, because both are looked up there and used
     * without null checks.
     */
    private static void inflateAd(NativeAd nativeAd) {


        mShimmerViewContainer1.stopShimmerAnimation();
        rel.setVisibility(View.GONE);
        // Detaches any views registered for this ad earlier, before it is registered again below.
        nativeAd.unregisterView();


        nativeAdLayout = llad.findViewById(R.id.native_ad_container22);

        LayoutInflater inflater = LayoutInflater.from(appCntxt);
        // Passing the parent with attachToRoot false keeps the XML layout params. The view is then
        // added explicitly below.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_small_horizontal, nativeAdLayout, false);

        // Cleared first so that repeated loads leave exactly one ad row.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = llad.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is put at index 0 of ad_choices_container after the container is
        // cleared, so only one options view is shown.
        AdOptionsView adOptionsView = new AdOptionsView(appCntxt, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // The title view shows the advertiser name from the ad.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Only the title and the call-to-action button are made clickable; the media and icon
        // views are passed as their own arguments to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }



}
