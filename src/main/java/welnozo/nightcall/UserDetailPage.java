/*
 * Collects a nickname and a gender choice before moving on to CallChatOptionPage. Tapping next
 * plays a push animation and proceeds only when the nickname field holds at least one character.
 * The gender images only swap between on and off drawables, and the choice is not stored anywhere
 * in this class. A StartApp ad is shown on create, and the native ad area gets a shimmer
 * placeholder and a centered AdMob view.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import welnozo.nightcall.ChatAdvertise.AddNightCallDialog;

public class UserDetailPage extends AppCompatActivity {
    TextView nickname;
    ImageView next;
    ImageView male,female;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    AddNightCallDialog pd;

    LinearLayout liii;
    RelativeLayout rel1;
    ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout admobvi;
    NativeAdLayout native_ad_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_screen);

        //Start-app
        StartAppAd.showAd(this);

        nickname = findViewById(R.id.nickname);
        next = findViewById(R.id.next);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);


        pd = new AddNightCallDialog(this,R.drawable.spinner);


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation animationup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
                next.startAnimation(animationup);

                // This is a length check only: a single space passes, and an empty field shows a
                // toast and stays on this page.
                if (nickname.getText().toString().length() >= 1) {

                    startActivity(new Intent(UserDetailPage.this, CallChatOptionPage.class));
                } else {
                    Toast.makeText(UserDetailPage.this, "Please Enter Nick Name", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The male and female listeners keep exactly one image in its on state; the selection
        // exists only in the drawables shown.
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                male.setImageResource(R.drawable.male_on);
                female.setImageResource(R.drawable.female_off);
            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                female.setImageResource(R.drawable.female_on);
                male.setImageResource(R.drawable.male_off);
            }
        });

        liii = findViewById(R.id.liii);

        rel1 = findViewById(R.id.rel1);
        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        // The shimmer acts as a loading placeholder in the native ad slot, and nothing in this
        // class stops it.
        mShimmerViewContainer1.startShimmerAnimation();

        admobvi = findViewById(R.id.adMobView);
        // The ad view's children are centered within the RelativeLayout found as adMobView.
        admobvi.setGravity(Gravity.CENTER);

        native_ad_container = findViewById(R.id.native_ad_container);

    }


}
