/*
 * Stand-in for Facebook Audience Network 5's RewardedVideoAd, which can't run in a JVM: show
 * plays nothing and reports the video completed, then closed.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mListener.onRewardedVideoCompleted();
        mListener.onRewardedVideoClosed();
        return true;
    }
}
