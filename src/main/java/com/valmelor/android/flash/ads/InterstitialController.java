/*
 * Holds one full-screen interstitial for an ad unit. load creates a fresh ad bound to the
 * activity, with the shared InterstitialListener and a new InterstitialLoadCallback. show displays
 * the ad only once the SDK reports it ready.
 */
package com.valmelor.android.flash.ads;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

final class InterstitialController {

    private final String adUnitId;
    private final GMInterstitialFullAdListener listener = new InterstitialListener();

    private GMInterstitialFullAd interstitialAd;

    InterstitialController(String adUnitId) {
        this.adUnitId = adUnitId;
    }


    final boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    final void show(Activity activity) {
        // Readiness is re-checked here, so a show before the load finishes, or with no load at
        // all, does nothing instead of failing.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd(activity);
        }
    }

    final void load(Activity activity) {
        interstitialAd = new GMInterstitialFullAd(activity, adUnitId);
        interstitialAd.setAdInterstitialFullListener(listener);
        GMAdSlotInterstitialFull adSlotInterstitial = new GMAdSlotInterstitialFull.Builder().build();
        interstitialAd.loadAd(adSlotInterstitial, new InterstitialLoadCallback());
    }
}
