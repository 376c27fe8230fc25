/*
 * Lists four chat rooms, and tapping any of them plays the push animation and opens
 * StartVideoCall. Rooms live1 and go1 also call StartAppAd.showAd after starting that activity;
 * live2 and go2 navigate without an ad. After the click handlers are set, the shimmer in the
 * native ad container starts and the AdMob view is centred.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import welnozo.nightcall.ChatAdvertise.AddNightCallDialog;

public class ChatRoomOptions extends AppCompatActivity {
    RelativeLayout room1, room2, room3, room4;
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;
    private InterstitialAd interstitialAd4;
    RelativeLayout admobvi;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd3;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd4;
    AddNightCallDialog pd;
    LinearLayout liii;
    RelativeLayout rel1;
    NativeAdLayout native_ad_container;
    ShimmerFrameLayout mShimmerViewContainer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room_options);

        room1 = findViewById(R.id.live1);
        room2 = findViewById(R.id.live2);
        room3 = findViewById(R.id.go1);
        room4 = findViewById(R.id.go2);
        pd = new AddNightCallDialog(ChatRoomOptions.this, R.drawable.spinner);

        room1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                room1.startAnimation(AnimationUtils.loadAnimation(ChatRoomOptions.this, R.anim.viewpush));
                Intent intent = new Intent(ChatRoomOptions.this, StartVideoCall.class);
                startActivity(intent);
                // startActivity returns before the new screen appears, so the ad request runs
                // while StartVideoCall is launching.
                StartAppAd.showAd(ChatRoomOptions.this);

            }
        });
        room2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                room2.startAnimation(AnimationUtils.loadAnimation(ChatRoomOptions.this, R.anim.viewpush));
                Intent intent = new Intent(ChatRoomOptions.this, StartVideoCall.class);
                // This room opens StartVideoCall with no ad call, unlike room1 and room3.
                startActivity(intent);


            }
        });
        room3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                room3.startAnimation(AnimationUtils.loadAnimation(ChatRoomOptions.this, R.anim.viewpush));
                Intent intent = new Intent(ChatRoomOptions.this, StartVideoCall.class);
                startActivity(intent);
                StartAppAd.showAd(ChatRoomOptions.this);

            }
        });

        room4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                room4.startAnimation(AnimationUtils.loadAnimation(ChatRoomOptions.this, R.anim.viewpush));
                Intent intent = new Intent(ChatRoomOptions.this, StartVideoCall.class);
                startActivity(intent);
            }
        });


        liii = findViewById(R.id.liii);
        rel1 = findViewById(R.id.rel1);
        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        // The ShimmerFrameLayout under native_ad_container1 gives the ad area a loading effect
        // from the moment the screen is built.
        mShimmerViewContainer1.startShimmerAnimation();
        admobvi = findViewById(R.id.adMobView);
        // Gravity on this RelativeLayout centres, horizontally and vertically, any child later
        // placed in adMobView that sets no position of its own.
        admobvi.setGravity(Gravity.CENTER);
        native_ad_container = findViewById(R.id.native_ad_container);


    }

}
