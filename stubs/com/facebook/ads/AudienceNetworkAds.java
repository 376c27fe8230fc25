/*
 * Initializing here only sets a static flag and calls the listener at once, whereas the SDK
 * initializes in the background.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (not served here): initialization only marks the SDK
 * initialized and tells the listener.
 */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public String getMessage() {
            return "Initialized";
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult());
            }
        }
    }
}
