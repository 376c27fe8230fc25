/*
 * Shows a grid filled by CountryAdapter and opens GoLiveDescription for whichever cell is tapped,
 * passing the cell's position as the "key" extra. onCreate wires the grid and its click listener,
 * creates the spinner dialog, starts the shimmer on the placeholder and centres the ad host
 * layout. The native ad container is only looked up here.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import welnozo.nightcall.ChatAdvertise.AddNightCallDialog;

public class LiveChatFile extends AppCompatActivity {

    public GridView gridView;
    AddNightCallDialog progressDialog;
    CountryAdapter adapter;
    RelativeLayout relativeLayout, adMobLayout;
    LinearLayout linearLayout;
    View view;

    int selectedPosition;

    ShimmerFrameLayout shimmerViewContainer;

    private InterstitialAd interstitialAd;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    NativeAdLayout native_ad_container;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_chat_file);

        gridView = findViewById(R.id.grid_view);

        // The adapter is given the activity itself as its context, not the application context.
        adapter = new CountryAdapter(LiveChatFile.this);

        gridView.setAdapter(adapter);

        // ClickGrid is an inner class, so it writes straight into this activity's view and
        // selectedPosition fields.
        gridView.setOnItemClickListener(new ClickGrid());

        progressDialog = new AddNightCallDialog(this, R.drawable.spinner);

        linearLayout = findViewById(R.id.liii);
        relativeLayout = findViewById(R.id.rel1);

        shimmerViewContainer = findViewById(R.id.native_ad_container1);
        // The shimmer starts as soon as the layout is inflated.
        shimmerViewContainer.startShimmerAnimation();

        adMobLayout = findViewById(R.id.adMobView);
        // CENTER gravity centres whatever child views are later placed in this layout.
        adMobLayout.setGravity(Gravity.CENTER);

        native_ad_container = findViewById(R.id.native_ad_container);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class ClickGrid implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            view = v;

            // position is the adapter index. For example, tapping the third cell gives 2, and
            // GoLiveDescription uses 2 to index both its image array and its text array.
            selectedPosition = position;

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
            view.startAnimation(animation);

            Intent intent = new Intent(LiveChatFile.this, GoLiveDescription.class);
            // The extra name must match the "key" that GoLiveDescription reads, or it falls back
            // to 0.
            intent.putExtra("key", selectedPosition);
            startActivity(intent);
        }
    }

}
