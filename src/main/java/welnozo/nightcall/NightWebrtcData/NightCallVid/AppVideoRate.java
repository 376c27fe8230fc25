/*
 * Shows a rating screen after a video call with four selectable options and two buttons that both
 * lead to the call/chat option page. The four rating TextViews share this activity as their click
 * listener. onClick clears every option through resetViews and then highlights the tapped one, so
 * at most one option looks selected at a time. Once any option is tapped, the cancel button is
 * swapped for the submit button. A shimmer animation runs on the ad placeholder container from
 * onCreate onward.
 */
package welnozo.nightcall.NightWebrtcData.NightCallVid;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import welnozo.nightcall.CallChatOptionPage;
import welnozo.nightcall.R;

public class AppVideoRate extends AppCompatActivity implements View.OnClickListener {
    NativeAdLayout native_ad_container;
     ShimmerFrameLayout mShimmerViewContainer1;
     LinearLayout liii;
     RelativeLayout rel1;
    private final String TAG="RATING_ACTIVITY";

    private void log(String s){
        Log.e("Rating",s+"");
    }
    //view for rating
    TextView[] views;
    Button cancelButton,submitButton;
    //on click method

    @Override
    public void onClick(View view){

        // when one of the rating options is selected
        // reset all the views to their default state
        resetViews();
        log("view id is "+view.getId());
        // Nothing here hides submit or shows cancel again, so the first rating tap commits the
        // screen to the submit button.
        submitButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);

        // Example: tap bad, then nice; resetViews clears views[0] first, then only views[2] gets
        // the active background and green text.
        switch (view.getId()) {
            case R.id.badRating:
                views[0].setBackgroundResource(R.drawable.rate_option_background_active);
                views[0].setTextColor(Color.parseColor("#21c101"));
                break;
            case R.id.averageRating:
                views[1].setBackgroundResource(R.drawable.rate_option_background_active);
                views[1].setTextColor(Color.parseColor("#21c101"));
                break;
            case R.id.niceRating:
                views[2].setBackgroundResource(R.drawable.rate_option_background_active);
                views[2].setTextColor(Color.parseColor("#21c101"));
                break;
            case R.id.veryNiceRating:
                views[3].setBackgroundResource(R.drawable.rate_option_background_active);
                views[3].setTextColor(Color.parseColor("#21c101"));
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG,"onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG,"onResume");
    }

    /**
     * Loops exactly four times, so views must hold four entries, which onCreate sets before any
     * click can arrive.
     */
    public void resetViews(){
        for (int i=0;i<4;i++){
            views[i].setBackgroundResource(R.drawable.rate_option_background);
            views[i].setTextColor(Color.parseColor("#0000ff"));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calling_rate);

        TextView badView,averageView,niceView,veryNiceView;
        badView=findViewById(R.id.badRating);
        averageView=findViewById(R.id.averageRating);
        niceView=findViewById(R.id.niceRating);
        veryNiceView=findViewById(R.id.veryNiceRating);

        badView.setOnClickListener(this);
        averageView.setOnClickListener(this);
        niceView.setOnClickListener(this);
        veryNiceView.setOnClickListener(this);

        // Built in the same order the switch in onClick indexes into.
        views=new TextView[]{badView,averageView,niceView,veryNiceView};


        cancelButton=findViewById(R.id.cancelButton);
        submitButton=findViewById(R.id.submitButton);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the ones beneath it in the task before
                // the option page starts, so back does not return to the rating screen.
                finishAffinity();
                Intent intent=new Intent(AppVideoRate.this, CallChatOptionPage.class);
                startActivity(intent);

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path as cancel, so the chosen rating does not change where the user goes.
                finishAffinity();
                Intent intent=new Intent(AppVideoRate.this, CallChatOptionPage.class);
                startActivity(intent);


            }
        });



        liii=findViewById(R.id.liii);
        rel1=findViewById(R.id.rel);

        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        // Started here and never stopped in this class.
        mShimmerViewContainer1.startShimmerAnimation();
    }

    /**
     * The (View) signature fits an android:onClick layout attribute; it only finishes this
     * activity and opens nothing else.
     */
    public void RatingAppData(View view) {
        finish();

    }

    /**
     * Same effect as RatingAppData.
     */
    public void onCreateRatingActivity(View view) {

        finish();
    }

}
