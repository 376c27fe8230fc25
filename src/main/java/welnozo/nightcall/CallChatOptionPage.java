/*
 * Shows two options above a pair of counter-rotating ring images. The live chat button goes
 * straight to ChatRoomOptions. The start button shows an IronSource interstitial when one is
 * loaded and opens LiveChatFile once that ad closes; with no ad ready, it opens LiveChatFile at
 * once. A StartApp ad is requested each time the screen is created.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import welnozo.nightcall.ChatAdvertise.AddNightCallDialog;
import welnozo.nightcall.ChatAdvertise.CheckAppDetails;

public class CallChatOptionPage extends AppCompatActivity {

    ImageView btnlivechat, btnstart, chat_ring2, chat_ring1;
    RotateAnimation anim, anim2;
    Intent intent;
    private InterstitialAd interstitialAd2;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    private InterstitialAd interstitialAd;
    AddNightCallDialog pd;
    LinearLayout liii;
    RelativeLayout rel1, rel22;
    NativeAdLayout native_ad_container;
    private ShimmerFrameLayout mShimmerViewContainer22;
    ShimmerFrameLayout mShimmerViewContainer1;
    View view1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_chat_option);
        // The ad is requested before any view is bound, so it goes out on every onCreate,
        // including recreation after a configuration change.
        StartAppAd.showAd(CallChatOptionPage.this);
        btnlivechat = findViewById(R.id.btnlivechat);
        btnstart = findViewById(R.id.btnstart);
        chat_ring1 = findViewById(R.id.chat_ring1);
        chat_ring2 = findViewById(R.id.chat_ring2);
        // Both pivots sit at 0.5 of the view's own width and height, so each ring spins about its
        // centre. A turn takes 5000 ms, repeats without end and runs at constant speed under the
        // linear interpolator.
        anim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(5000);
        // anim2 turns to -360 degrees, so the second ring spins opposite to the first at the same
        // speed.
        anim2 = new RotateAnimation(0.0f, -360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setDuration(5000);
        chat_ring1.startAnimation(anim);
        chat_ring2.startAnimation(anim2);

        // IronSource is initialised for the interstitial unit with the key from
        // CheckAppDetails.ironid before the first load. The load starts here so that
        // isInterstitialReady can already be true when the start button is tapped.
        IronSource.init(this, CheckAppDetails.ironid, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {

            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {

            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /**
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                // After a shown ad closes, this callback is the path to LiveChatFile. It then
                // starts loading a new interstitial, so a later tap on start can show another ad.
                Intent intent = new Intent(CallChatOptionPage.this, LiveChatFile.class);
                startActivity(intent);
                IronSource.loadInterstitial();
            }

            /**
             * Invoked when Interstitial ad failed to show.
             *
             * @param error -  An object which represents the reason of showInterstitial failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {

            }

            /**
             * Invoked when the end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }
        });
        pd = new AddNightCallDialog(CallChatOptionPage.this, R.drawable.spinner);

        btnlivechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view1 = view;
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                Intent intent = new Intent(CallChatOptionPage.this, ChatRoomOptions.class);
                startActivity(intent);
            }
        });

        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view1 = view;
                // With a loaded ad, the spinner dialog shows for 1000 ms before the ad is shown
                // and the dialog dismissed, and navigation waits for onInterstitialAdClosed.
                // Without one, the push animation plays and LiveChatFile opens directly, so both
                // cases end on the same screen.
                if (IronSource.isInterstitialReady()) {
                    pd.show();
                    // A Handler made with no Looper binds to the current thread. onClick runs on
                    // the main thread, so the delayed runnable that shows the ad and dismisses the
                    // dialog runs there too.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IronSource.showInterstitial();
                            pd.dismiss();
                        }
                    }, 1000);
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                    Intent intent = new Intent(CallChatOptionPage.this, LiveChatFile.class);
                    startActivity(intent);
                }
            }
        });

    }
}
