package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase (not served here, and its server can't be had): named apps of this
 * process. Initializing a name again replaces that app, and so its database, with a new one.
 */
public class FirebaseApp {
    private static final Map<String, FirebaseApp> apps = new HashMap<>();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        FirebaseApp app = new FirebaseApp();
        synchronized (apps) {
            // An existing name is replaced here, where Firebase throws IllegalStateException
            // instead.
            apps.put(name, app);
        }
        return app;
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (apps) {
            FirebaseApp app = apps.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }
}
