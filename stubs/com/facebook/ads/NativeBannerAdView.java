package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network SDK (not served here): renders a loaded native banner as a
 * plain empty view.
 */
public class NativeBannerAdView {
    public enum Type { HEIGHT_50, HEIGHT_100 }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        if (!ad.loaded) {
            throw new IllegalStateException("NativeBannerAd not loaded");
        }
        return new View(context);
    }
}
