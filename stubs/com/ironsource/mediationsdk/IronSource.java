package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the IronSource SDK (not served here): no ad server is reached. After init with a
 * non-empty app key, loadInterstitial makes one ad ready; showing it tells the listener opened,
 * then closed, and uses it up.
 */
public class IronSource {
    public enum AD_UNIT { INTERSTITIAL }

    private static boolean initialized;
    private static boolean ready;
    private static InterstitialListener listener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = appKey != null && !appKey.isEmpty();
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        ready = initialized;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onInterstitialAdReady();
        } else {
            listener.onInterstitialAdLoadFailed(new IronSourceError("Not initialized"));
        }
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onInterstitialAdShowFailed(new IronSourceError("No ad ready"));
            return;
        }
        ready = false;
        // Opened, show-succeeded and closed all run inside this call, where the SDK calls closed
        // only once the user dismisses the ad.
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdClosed();
    }
}
