package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network SDK (not served here): a plain empty banner view.
 */
public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * adSize is ignored and nothing is drawn, unlike the SDK banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.report(this, placementId, listener);
    }
}
