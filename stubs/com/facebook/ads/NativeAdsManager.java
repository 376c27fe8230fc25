package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (not served here): loads a set of native ads, and
 * counts as loaded once its listener is told so.
 */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final String placementId;
    private Listener listener;
    boolean loaded;

    /**
     * numAdsRequested and context are ignored and no ads are kept, where the SDK's manager holds
     * up to that many loaded ads.
     */
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        final Listener target = listener;
        StandInLoad.report(null, placementId, target == null ? null : new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                target.onAdError(adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loaded = true;
                target.onAdsLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }
}
