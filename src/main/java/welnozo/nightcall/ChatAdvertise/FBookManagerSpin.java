/*
 * Creates an Audience Network interstitial for CheckAppDetails.fb_inter1 and loads it only when
 * URLFileNightCall.isshow is true. Each new instance replaces the static FbInterstial, and
 * requestfb1NewInterstitial reloads whichever ad was created last.
 */
package welnozo.nightcall.ChatAdvertise;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class FBookManagerSpin {
    public static InterstitialAd FbInterstial;
    private Context ctx;

    public FBookManagerSpin(Context ctx1) {
        ctx = ctx1;

        createAd();

    }


    public void createAd() {

        FbInterstial = new InterstitialAd(ctx, CheckAppDetails.fb_inter1);


        if (URLFileNightCall.isshow) {

            requestfb1NewInterstitial();
        }

    }


    public static void requestfb1NewInterstitial() {

        FbInterstial.loadAd();

    }
}
