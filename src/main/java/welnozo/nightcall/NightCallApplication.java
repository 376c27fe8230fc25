/*
 * Runs once per process before any activity. The ad SDK is set up first, then a second Firebase
 * app is registered under a fixed name, with only the package name as its application id.
 */
package welnozo.nightcall;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import welnozo.nightcall.ChatAdvertise.AudNetworkCallNight;

/**
 * The program's start: initializes the ad SDK and the Firebase app that StartVideoCall takes by
 * name.
 */
public class NightCallApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudNetworkCallNight.initialize(this);
        FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                .setApplicationId(getPackageName())
                .build(), "mobologicsother");
    }
}
