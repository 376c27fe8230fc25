package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network SDK (not served here): no ad server is reached. A load with a
 * non-empty placement id reports loaded, an empty one an error, later on the main looper as the
 * SDK does.
 */
final class StandInLoad {
    private StandInLoad() {
    }

    static void report(final Ad ad, final String placementId, final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(ad, new AdError("No placement id"));
                } else {
                    if (ad instanceof NativeBannerAd) {
                        ((NativeBannerAd) ad).loaded = true;
                    }
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
