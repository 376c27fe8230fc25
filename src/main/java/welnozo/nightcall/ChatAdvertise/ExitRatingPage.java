/*
 * Activity for the exit_rate_dialog layout that lets the user rate the app or leave. The no button
 * closes activities, stores last=0 in the "pref" preferences file and opens NightCallThankPage.
 * The yes button opens this app's Play Store page and leaves the activity running. A banner image
 * is loaded from CheckAppDetails.banner_icon and, when tapped, opens the store page of
 * CheckAppDetails.Appbannerpackage.
 */
package welnozo.nightcall.ChatAdvertise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;

import welnozo.nightcall.R;

public class ExitRatingPage extends Activity {

    public ExitRatingPage() {}

    LinearLayout adlaout;
    FrameLayout frameLayout;
    RelativeLayout rel2;

    LinearLayout mrac;

    ShimmerFrameLayout mShimmerViewContainer2;

    ImageView banner;

    @Override
    public void onCreate( Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.exit_rate_dialog);



        LinearLayout rate_yes = findViewById(R.id.lin_rate_yes);
        LinearLayout rate_no = findViewById(R.id.lin_rate_no);


        rate_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity. Finishing does not stop this handler, so the preference write and
                // the thank-you launch still run.
                finish();
                finishAffinity();
                Intent intent=new Intent(ExitRatingPage.this, NightCallThankPage.class);
                // Written with commit, so the value is on disk before the next screen starts.
                SavePreferences("last", "0");
                startActivity(intent);


            }
        });

        rate_yes.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                final String appPackageName = getPackageName(); // package name of the app
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // This activity is not finished, so it remains after the store page opens.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myAppLinkToMarket);

            }
        });


        banner = findViewById(R.id.banner_icon);

        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a null package skips the intent; otherwise the package string is appended
                // to the store URL as it is.
                if (CheckAppDetails.Appbannerpackage != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + CheckAppDetails.Appbannerpackage));
                    startActivity(intent);
                }
            }
        });

        if(CheckAppDetails.banner_icon != null) {

            try {

                // With no disk cache, the icon is fetched again unless Glide's memory cache holds
                // it. Load errors show icon128, and any exception thrown while starting the load
                // is ignored.
                Glide.with(ExitRatingPage.this).load(CheckAppDetails.banner_icon).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().error(R.drawable.icon128).into(banner);




            } catch (Exception ignore) {
            }
        }

        adlaout = findViewById(R.id.adlaout);

        frameLayout = findViewById(R.id.fl_adplaceholder);
        rel2=findViewById(R.id.rel1);

        mShimmerViewContainer2 = findViewById(R.id.native_ad_container2);
        mShimmerViewContainer2.startShimmerAnimation();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Uses the "pref" file, which is separate from the "callsPref" file of AllPreference.
     */
    private  void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "0" when the key was never saved, which matches the value the no button stores.
     */
    private  String getpreferences(String key) {

        SharedPreferences sharedPreferences = getSharedPreferences("pref",
                MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
