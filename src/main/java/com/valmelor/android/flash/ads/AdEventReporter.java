/*
 * Reports ad events (show, click, complete) for banner, interstitial and reward-video placements
 * through the API returned by ApiClient.getApi(). Each request is enqueued asynchronously with one
 * shared callback. The listener classes in this package call these methods from the ad SDK's
 * callbacks.
 */
package com.valmelor.android.flash.ads;

import com.valmelor.android.flash.crypto.ApiClient;
import com.valmelor.android.flash.crypto.SimpleApiCallback;

final class AdEventReporter {

    /**
     * One stateless callback is shared by every request, and it ignores both outcomes, so a failed
     * report is neither retried nor surfaced to the caller.
     */
    private static final SimpleApiCallback callback = new SimpleApiCallback() {
        @Override
        protected final void onSuccess() {
        }

        @Override
        protected final void onError(String msg) {
        }
    };

    static void reportBannerShow() {
        ApiClient.getApi().show(4, "Banner").enqueue(callback);
    }

    static void reportBannerClick() {
        ApiClient.getApi().click(4, "Banner").enqueue(callback);
    }

    static void reportInterstitialShow() {
        ApiClient.getApi().show(4, "InterstitialAd").enqueue(callback);
    }

    static void reportInterstitialClick() {
        ApiClient.getApi().click(4, "InterstitialAd").enqueue(callback);
    }

    static void reportInterstitialComplete() {
        ApiClient.getApi().complete(4, "InterstitialAd").enqueue(callback);
    }

    static void reportRewardShow() {
        ApiClient.getApi().show(4, "RewardVideo").enqueue(callback);
    }

    static void reportRewardClick() {
        ApiClient.getApi().click(4, "RewardVideo").enqueue(callback);
    }

    static void reportRewardComplete() {
        ApiClient.getApi().complete(4, "RewardVideo").enqueue(callback);
    }
}
