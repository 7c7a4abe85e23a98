/*
 * Stand-in for RewardItem of the Google Mobile Ads SDK (AdMob).
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
