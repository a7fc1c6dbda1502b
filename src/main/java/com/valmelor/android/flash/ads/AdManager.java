/*
 * Singleton entry point for ads. initAds reads the mediation app ID and name plus three ad unit
 * IDs from manifest meta-data, starts the mediation SDK, and creates one controller for each
 * configured unit. Every other method forwards to its controller and does nothing when that
 * controller was never created, so callers need no checks of their own; the two readiness checks
 * return false in that case. No load or show call has any effect until initAds has created the
 * matching controller.
 */
package com.valmelor.android.flash.ads;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.valmelor.android.flash.OnRewardListener;
import com.valmelor.android.flash.SdkBuild;
import com.valmelor.android.flash.util.AppInfoUtil;

public final class AdManager {

    private BannerController bannerController;

    private InterstitialController interstitialController;

    private RewardController rewardController;

    private AdManager() {
    }

    /**
     * Holder idiom: the JVM creates the single instance once, on first access to Holder, without
     * explicit locking.
     */
    public static AdManager getInstance() {
        return Holder.INSTANCE;
    }

    public final boolean isInterstitialReady() {
        return interstitialController != null && interstitialController.isReady();
    }

    public final boolean isRewardReady() {
        return rewardController != null && rewardController.isReady();
    }

    public final void loadBanner(Activity activity) {
        if (bannerController != null) {
            bannerController.load(activity);
        }
    }

    public final void showInterstitial(Activity activity) {
        if (interstitialController != null) {
            interstitialController.show(activity);
        }
    }

    // 由 FlashSdk#initModules 调用
    public final void initAds(Context context) {
        // A non-positive ID becomes null, so the check below treats it the same as a missing name.
        // For example, 0 gives null, and initAds returns before starting the SDK or creating any
        // controller.
        int groAppId = AppInfoUtil.getMetaDataInt(context, "FLASH_GRO_APP_ID");
        String appId = groAppId > 0 ? String.valueOf(groAppId) : null;
        String appName = AppInfoUtil.getMetaDataString(context, "FLASH_GRO_APP_NAME");
        if (appId == null || appName == null) {
            return;
        }

        // Ad network test mode and debug both follow SdkBuild.DEBUG, so releases get real ads.
        GMAdConfig adConfig = new GMAdConfig.Builder()
                .setAppId(appId).setAppName(appName)
                .setPrivacyConfig(new PrivacyConfig())
                .setDebug(SdkBuild.DEBUG)
                .setOpenAdnTest(SdkBuild.DEBUG)
                .build();
        // The SDK is initialized and started before any controller exists, so every later load
        // runs on a started SDK.
        GMMediationAdSdk.init(context, adConfig);
        GMMediationAdSdk.startUp();

        // Each ad unit is optional: a value of 0 or less leaves its controller null, and every
        // forwarding method for that format then becomes a no-op.
        int bannerAdUnitId = AppInfoUtil.getMetaDataInt(context, "FLASH_BANNER_AD_UNIT_ID");
        String bannerId = bannerAdUnitId > 0 ? String.valueOf(bannerAdUnitId) : null;
        if (bannerId != null) {
            bannerController = new BannerController(bannerId);
        }

        int rewardAdUnitId = AppInfoUtil.getMetaDataInt(context, "FLASH_REWARD_AD_UNIT_ID");
        String rewardId = rewardAdUnitId > 0 ? String.valueOf(rewardAdUnitId) : null;
        if (rewardId != null) {
            rewardController = new RewardController(rewardId);
        }

        int interstitialAdUnitId = AppInfoUtil.getMetaDataInt(context, "FLASH_INTERSTITIAL_AD_UNIT_ID");
        String interstitialId = interstitialAdUnitId > 0 ? String.valueOf(interstitialAdUnitId) : null;
        if (interstitialId != null) {
            interstitialController = new InterstitialController(interstitialId);
        }
    }

    public final void loadInterstitial(Activity activity) {
        if (interstitialController != null) {
            interstitialController.load(activity);
        }
    }

    public final void loadReward(Activity activity) {
        if (rewardController != null) {
            rewardController.load(activity);
        }
    }

    public final void destroyBanner(Activity activity) {
        if (bannerController != null) {
            bannerController.destroy(activity);
        }
    }

    public final void showReward(Activity activity, OnRewardListener callback) {
        if (rewardController != null) {
            rewardController.show(activity, callback);
        }
    }

    private static final class Holder {
        private static final AdManager INSTANCE = new AdManager();
    }
}
