/*
 * Creates a Google Mobile Ads interstitial with the ad unit in CheckAppDetails.ad_inter1 and loads
 * it only when URLFileNightCall.isshow is true. The ad sits in a static field, so each new
 * instance replaces it and the static requestNewInterstitial loads whichever ad was created last.
 */
package welnozo.nightcall.ChatAdvertise;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobManageSpin {

    public static InterstitialAd mInterstitialAd;
    public Context ctx;


    public AdMobManageSpin(Context ctx1) {
        ctx = ctx1;

        createAd();

    }


    public void createAd() {

        mInterstitialAd = new InterstitialAd(ctx);

        mInterstitialAd.setAdUnitId(CheckAppDetails.ad_inter1);

        if (URLFileNightCall.isshow) {
            requestNewInterstitial();
        }

    }


    /**
     * Needs an instance to have been constructed first, since it dereferences the static
     * mInterstitialAd.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
