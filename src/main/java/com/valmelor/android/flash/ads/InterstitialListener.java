/*
 * Receives display events for interstitials. Every callback logs under the AdsManager tag, and
 * three of them (show, click and video completion) also report to AdEventReporter.
 */
package com.valmelor.android.flash.ads;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

final class InterstitialListener implements GMInterstitialFullAdListener {

    @Override
    public void onAdLeftApplication() {
        Log.d("AdsManager", "onAdLeftApplication: ");
    }

    @Override
    public void onAdOpened() {
        Log.d("AdsManager", "onAdOpened: ");
    }

    @Override
    public void onInterstitialFullClosed() {
        Log.d("AdsManager", "onInterstitialFullClosed: ");
    }

    @Override
    public void onInterstitialFullShow() {
        Log.d("AdsManager", "onInterstitialFullShow: ");
        AdEventReporter.reportInterstitialShow();
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        // Show failures, like the video errors and skips below, are logged without the error
        // details and are not reported.
        Log.d("AdsManager", "onInterstitialFullShowFail: ");
    }

    @Override
    public void onInterstitialFullClick() {
        Log.d("AdsManager", "onInterstitialFullClick: ");
        AdEventReporter.reportInterstitialClick();
    }

    @Override
    public void onVideoError() {
        Log.d("AdsManager", "onVideoError: ");
    }

    @Override
    public void onVideoComplete() {
        Log.d("AdsManager", "onVideoComplete: ");
        AdEventReporter.reportInterstitialComplete();
    }

    @Override
    public void onSkippedVideo() {
        Log.d("AdsManager", "onSkippedVideo: ");
    }

    /**
     * Required by the listener interface; for interstitials it only logs and grants nothing.
     */
    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        Log.d("AdsManager", "onRewardVerify: ");
    }
}
