/*
 * Base listener for rewarded videos. Each callback logs under the AdsManager tag, and show, click
 * and completion are also reported to AdEventReporter. Every method except onRewardVerify is
 * final, so a subclass can hook only the reward grant, as RewardController does.
 */
package com.valmelor.android.flash.ads;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

class RewardAdListener implements GMRewardedAdListener {
    @Override
    public final void onRewardedAdShow() {
        Log.d("AdsManager", "onRewardedAdShow: ");
        AdEventReporter.reportRewardShow();
    }

    @Override
    public final void onRewardedAdShowFail(AdError adError) {
        Log.d("AdsManager", "onRewardedAdShowFail: ");
    }

    @Override
    public final void onRewardClick() {
        Log.d("AdsManager", "onRewardClick: ");
        AdEventReporter.reportRewardClick();
    }

    @Override
    public final void onRewardedAdClosed() {
        Log.d("AdsManager", "onRewardedAdClosed: ");
    }

    @Override
    public final void onVideoComplete() {
        Log.d("AdsManager", "onVideoComplete: ");
        AdEventReporter.reportRewardComplete();
    }

    @Override
    public final void onVideoError() {
        Log.d("AdsManager", "onVideoError: ");
    }

    @Override
    public final void onSkippedVideo() {
        Log.d("AdsManager", "onSkippedVideo: ");
    }

    /**
     * Left non-final so RewardController can add the reward callback; overrides should call super
     * to keep the log line.
     */
    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        Log.d("AdsManager", "onRewardVerify: ");
    }
}
