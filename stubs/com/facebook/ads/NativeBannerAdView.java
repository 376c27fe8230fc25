package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network SDK (not served here): renders a native banner as a plain
 * empty view.
 */
public class NativeBannerAdView {
    public enum Type { HEIGHT_50, HEIGHT_100 }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new View(context);
    }
}
