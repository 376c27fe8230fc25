/*
 * Starts the Audience Network SDK only when the SDK reports it is not yet initialized, and logs
 * the init result message under the tag FBAudienceNetwork.
 */
package welnozo.nightcall.ChatAdvertise;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudNetworkCallNight implements AudienceNetworkAds.InitListener {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudNetworkCallNight())
                    .initialize();
        }
    }


    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }

}
