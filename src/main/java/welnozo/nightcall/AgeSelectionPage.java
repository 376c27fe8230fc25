/*
 * Shows the age-detail screen, where tapping the next image plays a push animation and opens
 * UserDetailPage while a shimmer placeholder animates in the ad container. Back presses open
 * ExitRatingPage instead of closing the screen.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import welnozo.nightcall.ChatAdvertise.AddNightCallDialog;
import welnozo.nightcall.ChatAdvertise.ExitRatingPage;

public class AgeSelectionPage extends AppCompatActivity {
    ImageView next;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    AddNightCallDialog pd;
    LinearLayout liii;
    RelativeLayout rel1;
    NativeAdLayout native_ad_container;
    ShimmerFrameLayout mShimmerViewContainer1 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.age_detail_page);
        pd = new AddNightCallDialog(AgeSelectionPage.this, R.drawable.spinner);
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The animation starts and the next activity launches in the same click, so the
                // new screen can cover the button before the push animation ends.
                next.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                Intent intent = new Intent(AgeSelectionPage.this, UserDetailPage.class);
                startActivity(intent);
            }
        });
         liii = findViewById(R.id.liii);
         rel1 = findViewById(R.id.rel);
        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        // The view found under native_ad_container1 is a ShimmerFrameLayout, so its loading
        // shimmer starts as soon as the layout is created.
        mShimmerViewContainer1.startShimmerAnimation() ;

    }

    @Override
    public void onBackPressed() {

        // super is not called, so back opens ExitRatingPage and this activity stays on the
        // stack.
        Intent intent = new Intent(AgeSelectionPage.this, ExitRatingPage.class);
        startActivity(intent);
    }
}
