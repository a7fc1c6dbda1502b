/*
 * Listener attached to each banner that BannerController builds. Every callback logs under the
 * AdsManager tag, but only show and click are forwarded to AdEventReporter. Show failures, opens,
 * closes and leaving the application are only logged, and the AdError from a failed show is not
 * included in the log.
 */
package com.valmelor.android.flash.ads;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;

final class BannerListener implements GMBannerAdListener {

    @Override
    public void onAdShow() {
        Log.d("AdsManager", "onAdShow: ");
        AdEventReporter.reportBannerShow();
    }

    @Override
    public void onAdShowFail(AdError error) {
        Log.d("AdsManager", "onAdShowFail: ");
    }

    @Override
    public void onAdClicked() {
        Log.d("AdsManager", "onAdClicked: ");
        AdEventReporter.reportBannerClick();
    }

    @Override
    public void onAdOpened() {
        Log.d("AdsManager", "onAdOpened: ");
    }

    @Override
    public void onAdClosed() {
        Log.d("AdsManager", "onAdClosed: ");
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("AdsManager", "onAdLeftApplication: ");
    }
}
