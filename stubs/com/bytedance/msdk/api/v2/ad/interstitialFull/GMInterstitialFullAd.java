/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** Ready from a load until shown; showing reports show, video complete and closed at once. */
public class GMInterstitialFullAd {

    private GMInterstitialFullAdListener listener;

    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        AdError error = GMMediationAdSdk.loadError();
        if (error != null) {
            callback.onInterstitialFullLoadFail(error);
            return;
        }
        ready = true;
        callback.onInterstitialFullAdLoad();
        callback.onInterstitialFullCached();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        listener.onInterstitialFullShow();
        listener.onVideoComplete();
        listener.onInterstitialFullClosed();
    }
}
