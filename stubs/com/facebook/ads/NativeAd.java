package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Audience Network SDK (not served here): a native ad with fixed texts; views
 * are registered for nothing.
 */
public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never tells onMediaDownloaded, which the SDK sends once the ad's media is cached.
     */
    public void loadAd() {
        StandInLoad.report(this, placementId, listener);
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
