/*
 * Shows the GirlAdapter list full screen. Tapping a row opens MessageChat with the row's position
 * in the key extra and then requests a StartApp ad. The inner ListClick writes the tapped row and
 * its position into the activity's fields. Back uses the default behaviour and finishes the
 * activity.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import welnozo.nightcall.ChatAdvertise.AddNightCallDialog;

public class GoFirstChat extends AppCompatActivity {
    public ListView listView;
    View view;
    int selectedPosition;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd1;
    AddNightCallDialog pd;
    LinearLayout liii;
    RelativeLayout rel1;
    NativeAdLayout native_ad_container;
    ShimmerFrameLayout mShimmerViewContainer1;
    @Override
    public void onBackPressed() {


            super.onBackPressed();

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_first_chat);
        // FLAG_FULLSCREEN in both the flags and the mask hides the status bar for this window
        // only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pd = new AddNightCallDialog(GoFirstChat.this, R.drawable.spinner);
        listView= findViewById(R.id.list_view);
        GirlAdapter girlAdapter=new GirlAdapter(this);
        listView.setAdapter(girlAdapter);
        // Calling notifyDataSetChanged right after setAdapter makes the list redraw from the
        // adapter's count of ten rows.
        girlAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new ListClick());
    }
    public class ListClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View girlListView, final int position, long id) {
            // view and selectedPosition record the row tapped last.
            view = girlListView;
            selectedPosition = position;

               girlListView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush));
                Intent intent = new Intent(GoFirstChat.this, MessageChat.class);
                // position is zero-based and matches the index into GirlAdapter's arrays. For
                // example, tapping the first row sends 0, which pairs with pic1 and "Ayan".
                intent.putExtra("key", position);
                startActivity(intent);
                StartAppAd.showAd(GoFirstChat.this);


        }
    }
}
