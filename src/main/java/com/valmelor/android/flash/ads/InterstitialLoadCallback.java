/*
 * Load-outcome callback for interstitials that only logs, including the AdError on failure.
 * Nothing retries a failed load or notifies the caller, so readiness is visible only through
 * isReady.
 */
package com.valmelor.android.flash.ads;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

final class InterstitialLoadCallback implements GMInterstitialFullAdLoadCallback {
    @Override
    public void onInterstitialFullAdLoad() {
        Log.d("AdsManager", "onInterstitialFullAdLoad: ");
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        Log.d("AdsManager", "onInterstitialFullLoadFail: " + adError);
    }

    @Override
    public void onInterstitialFullCached() {
        Log.d("AdsManager", "onInterstitialFullCached: ");
    }
}
