/*
 * Part of the Facebook Audience Network 5 stand-in: what its full-screen ads share. A load with
 * a placement id reports loaded, one without reports an error.
 */
package com.facebook.ads;

import android.text.TextUtils;

abstract class StandInAd<L extends AdListener> implements Ad {

    private final String mPlacementId;
    L mListener;
    boolean mLoaded;

    StandInAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(L listener) {
        mListener = listener;
    }

    public void loadAd() {
        mLoaded = !TextUtils.isEmpty(mPlacementId);
        if (mLoaded) {
            mListener.onAdLoaded(this);
        } else {
            mListener.onError(this, new AdError(1001, "No fill: empty placement id"));
        }
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }
}
