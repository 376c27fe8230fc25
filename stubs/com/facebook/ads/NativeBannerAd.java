package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (not served here): a native banner ad, loaded once its
 * listener is told so.
 */
public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.report(this, placementId, listener);
    }
}
