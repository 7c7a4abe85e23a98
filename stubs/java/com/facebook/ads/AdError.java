/*
 * Stand-in for Facebook Audience Network 5's AdError.
 */
package com.facebook.ads;

public class AdError {

    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorMessage = errorCode + " " + errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
