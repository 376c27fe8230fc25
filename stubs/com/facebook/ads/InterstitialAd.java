package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (not served here): an interstitial that counts as loaded
 * once loadAd is called with a non-empty placement id.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Decides loaded at once from the id; the SDK loads asynchronously and needs a served ad.
     */
    public void loadAd() {
        adLoaded = placementId != null && !placementId.isEmpty();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public String getPlacementId() {
        return placementId;
    }
}
