/*
 * Empty view that ignores its ad arguments, whereas the SDK one shows AdChoices.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network SDK (not served here): a plain empty view.
 */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
