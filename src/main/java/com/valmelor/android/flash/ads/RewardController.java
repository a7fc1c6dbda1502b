/*
 * Loads and shows one rewarded video for an ad unit, and turns the SDK's reward verification into
 * a call to the caller's OnRewardListener. show stores that listener before showing the ad, and
 * the shared adListener reads it when onRewardVerify fires.
 */
package com.valmelor.android.flash.ads;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.valmelor.android.flash.OnRewardListener;

final class RewardController {
    private final String adUnitId;

    /**
     * This anonymous subclass keeps all of the base logging and reporting and adds only the reward
     * grant. The null check covers a verification that arrives before any listener is stored.
     */
    private final GMRewardedAdListener adListener = new RewardAdListener() {
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            super.onRewardVerify(rewardItem);
            if (rewardCallback != null) {
                rewardCallback.onReward();
            }
        }
    };

    private GMRewardAd rewardAd;

    private OnRewardListener rewardCallback;

    RewardController(String unitId) {
        this.adUnitId = unitId;
    }


    final boolean isReady() {
        return rewardAd != null && rewardAd.isReady();
    }

    final void load(Activity activity) {
        rewardAd = new GMRewardAd(activity, adUnitId);
        rewardAd.setRewardAdListener(adListener);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder().build();
        rewardAd.loadAd(adSlot, new RewardLoadCallback());
    }

    final void show(Activity activity, OnRewardListener callback) {
        // Stored before the ready check and replaces any earlier listener, so the latest caller
        // receives the next reward.
        this.rewardCallback = callback;
        if (rewardAd != null && rewardAd.isReady()) {
            rewardAd.showRewardAd(activity);
        }
    }
}
