package com.google.firebase;

/**
 * Stand-in for Firebase (not served here, and its server can't be had): the options an app is
 * initialized with.
 */
public class FirebaseOptions {
    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public static class Builder {
        private String applicationId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public FirebaseOptions build() {
            // No check here; Firebase fails to build when the application id is empty.
            return new FirebaseOptions(applicationId);
        }
    }
}
