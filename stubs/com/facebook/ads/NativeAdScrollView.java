package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the Audience Network SDK (not served here): a plain empty view, built only from a
 * loaded manager.
 */
public class NativeAdScrollView extends LinearLayout {
    /**
     * Shows no ads from the manager, where the SDK's view scrolls through them; only the manager's
     * loaded flag is checked.
     */
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        if (!manager.loaded) {
            throw new IllegalStateException("NativeAdsManager not loaded");
        }
    }
}
