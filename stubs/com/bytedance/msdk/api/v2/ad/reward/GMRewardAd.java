/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Ready from a load until shown; showing reports show, video complete, the verified reward and
 * closed at once.
 */
public class GMRewardAd {

    private GMRewardedAdListener listener;

    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        AdError error = GMMediationAdSdk.loadError();
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        ready = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem());
        listener.onRewardedAdClosed();
    }
}
