/*
 * Opens a layout whose start view always leads to AgeSelectionPage. When a network is available,
 * it also sends one asynchronous POST carrying the package name to the settings server. A
 * successful body is read as a JSON object and copied by reflection into CheckAppDetails' public
 * static String fields and URLFileNightCall.isshow, where the ad helpers read them later. A failed
 * call or an unreadable answer only logs, so those statics keep their earlier values.
 */
package welnozo.nightcall.ChatAdvertise;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import welnozo.nightcall.AgeSelectionPage;
import welnozo.nightcall.ChatAdvertise.AppModelFiles.NightCallService;
import welnozo.nightcall.R;

/**
 * First page after the intro. It loads the ad settings from the settings server, and its start
 * view opens AgeSelectionPage.
 */
public class NightCallFirstPage extends AppCompatActivity {
    private static final String TAG = "NightCallFirstPage";
    TextView start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page);

        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NightCallFirstPage.this, AgeSelectionPage.class));
            }
        });

        // Offline, no request is made at all and the page runs on the statics as they stand.
        if (new CheckAppDetails().isNetworkAvailable(this)) {
            loadAdSettings();
        }
    }

    private void loadAdSettings() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLFileNightCall.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // enqueue returns at once and the answer arrives later through the callback, so code run
        // right after onCreate can't count on the settings being applied.
        retrofit.create(NightCallService.class).getad(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    applySettings(response.body());
                } else {
                    Log.e(TAG, "Ad settings answer " + response.code());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG, "Ad settings not loaded", t);
            }
        });
    }

    /**
     * Each key that names a static String field of CheckAppDetails sets that field, and "isshow"
     * sets URLFileNightCall.isshow. Other keys are skipped; an answer that isn't JSON sets nothing.
     */
    private static void applySettings(String body) {
        try {
            JSONObject settings = new JSONObject(body);
            Iterator<String> keys = settings.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equals("isshow")) {
                    // getBoolean also takes the strings "true" and "false". Any other value throws
                    // JSONException, which ends the whole loop: keys after it are never applied,
                    // while keys already applied stay set.
                    URLFileNightCall.isshow = settings.getBoolean(key);
                    continue;
                }
                try {
                    // getField finds only public fields, so for {"ironid":"k","unknown":"x"}
                    // ironid is written and unknown is skipped through NoSuchFieldException. A
                    // public static final String field makes set throw IllegalAccessException,
                    // which also stops the loop.
                    Field field = CheckAppDetails.class.getField(key);
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                        field.set(null, settings.getString(key));
                    }
                } catch (NoSuchFieldException ignore) {
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            Log.e(TAG, "Ad settings not read", e);
        }
    }
}
