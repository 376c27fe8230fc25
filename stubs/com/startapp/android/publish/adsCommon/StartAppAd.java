package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK (not served here): no ad is shown.
 */
public class StartAppAd {
    public static void showAd(Context context) {
    }
}
