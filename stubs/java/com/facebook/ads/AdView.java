/*
 * Stand-in for Facebook Audience Network 5's banner AdView: a plain blue bar. A load with an id reports
 * loaded, without one an error.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View implements Ad {

    private final String mPlacementId;
    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setBackgroundColor(Color.rgb(24, 119, 242));
        setMinimumHeight((int) (adSize.mHeightDp * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPlacementId)) {
            mListener.onError(this, new AdError(1001, "No fill: empty placement id"));
        } else {
            mListener.onAdLoaded(this);
        }
    }
}
