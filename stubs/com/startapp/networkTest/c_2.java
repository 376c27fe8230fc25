package com.startapp.networkTest;

/**
 * Replacement for the outside library's settings holder (not to be had in that form): the shared
 * time reference and the setting that allows NTP syncing, off unless set.
 */
public class c_2 {
    private static com.startapp.networkTest.f.b timeReference;

    public static synchronized com.startapp.networkTest.f.b b() {
        if (timeReference == null) {
            timeReference = new com.startapp.networkTest.f.b();
        }
        return timeReference;
    }

    public static class a {
        public static class b {
            public static boolean NTP_SYNC_ENABLED = false;
        }
    }
}
