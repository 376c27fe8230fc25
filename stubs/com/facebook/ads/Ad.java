package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK (not served here): the ad every listener is told about.
 */
public interface Ad {
}
