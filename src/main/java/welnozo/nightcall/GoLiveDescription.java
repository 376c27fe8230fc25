/*
 * Shows one profile picked by the int "key" extra: the same index selects a drawable from goGirl
 * and a string from the text_contenu array, so the two must stay in the same order. onCreate does
 * all the setup, falling back to index 0 when no extra is present. Tapping the button plays the
 * push animation, starts GoFirstChat and asks StartAppAd to show an ad.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import welnozo.nightcall.ChatAdvertise.AddNightCallDialog;

public class GoLiveDescription extends AppCompatActivity {

    public String[] descText;
    public TextView textView;
    public ImageView goImg;
    public Button goBtn;
    /**
     * There are four entries, so valid "key" values are 0–3, and entry i pairs with descText[i].
     */
    public int[] goGirl = {R.drawable.girl3, R.drawable.girl1, R.drawable.girl4, R.drawable.girl2};
    public int selectedPosition = 0;
    AddNightCallDialog progressDialog;
    RelativeLayout relativeLayout;
    View view;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private ShimmerFrameLayout shimmerViewContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_live_page);

        progressDialog = new AddNightCallDialog(this, R.drawable.spinner);

        descText = getResources().getStringArray(R.array.text_contenu);

        textView = findViewById(R.id.text_view_scroll);

        goImg = findViewById(R.id.image_view_scroll);

        goBtn = findViewById(R.id.button_go_live);
        goBtn.setOnClickListener(new ClickButton());

        // LiveChatFile sends the tapped grid position here. A value above 3 would index past the
        // end of goGirl on the next line.
        selectedPosition = getIntent().getIntExtra("key", 0);

        goImg.setImageResource(goGirl[selectedPosition]);

        textView.setText(descText[selectedPosition]);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public class ClickButton implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            view = v;

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
            // startAnimation does not block, so the next screen is launched at once and the
            // animation is not waited for.
            view.startAnimation(animation);

            Intent intent = new Intent(GoLiveDescription.this, GoFirstChat.class);
            startActivity(intent);

            StartAppAd.showAd(GoLiveDescription.this);
        }
    }


}
