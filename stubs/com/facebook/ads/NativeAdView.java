package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK (not served here): native ad view heights.
 */
public class NativeAdView {
    public enum Type { HEIGHT_300 }
}
