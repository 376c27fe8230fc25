package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK (not served here): callbacks of a native ad load.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
