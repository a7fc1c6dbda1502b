/*
 * Load-outcome callback for rewarded videos that only logs, with the AdError on failure. Readiness
 * reaches callers only through isReady, and a failed load is not retried.
 */
package com.valmelor.android.flash.ads;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

final class RewardLoadCallback implements GMRewardedAdLoadCallback {
    @Override
    public void onRewardVideoAdLoad() {
        Log.d("AdsManager", "onRewardVideoAdLoad: ");
    }

    @Override
    public void onRewardVideoCached() {
        Log.d("AdsManager", "onRewardVideoCached: ");
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        Log.d("AdsManager", "onRewardVideoLoadFail: " + adError);
    }

}
