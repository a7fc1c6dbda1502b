/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {

    void onAdShow();

    void onAdShowFail(AdError error);

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
