// Stand-in for the Google Mobile Ads rewarded video: loadAd calls nothing back, as no ad loads here.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
    }

    public void destroy(Context context) {
    }
}
