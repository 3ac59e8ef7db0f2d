// Stand-in for the Google Mobile Ads reward: none is ever given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
