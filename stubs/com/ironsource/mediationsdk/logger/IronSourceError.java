package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the IronSource SDK (not served here): why a load or show failed.
 */
public class IronSourceError {
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
