/*
 * Loads one banner for a given activity and, once loading succeeds, attaches it to the bottom
 * centre of the activity's content frame; destroy later detaches and destroys it. State lives in
 * bannerAd and bannerView: load and its load callback set them, and destroy clears them. The
 * shared BannerListener reports shows and clicks.
 */
package com.valmelor.android.flash.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

final class BannerController {

    private final String adUnitId;
    private final GMBannerAdListener listener = new BannerListener();

    private GMBannerAd bannerAd;

    private View bannerView;

    BannerController(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(Activity activity) {
        // Each load builds a new GMBannerAd bound to this activity and replaces the reference to
        // the previous one.
        bannerAd = new GMBannerAd(activity, adUnitId);
        bannerAd.setAdBannerListener(listener);

        GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(1)
                .build();
        bannerAd.loadAd(gmAdSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError error) {
                Log.e("AdsManager", "onAdFailedToLoad: " + error);
            }

            @Override
            public void onAdLoaded() {
                Log.d("AdsManager", "onAdLoaded: ");
                // bannerView is set only here, after a successful load; until then destroy returns
                // early.
                bannerView = bannerAd.getBannerView();

                // 将横幅添加到内容区底部居中
                View decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // If the content root is not a FrameLayout, the banner still loads but is never
                // added to the layout.
                if (decorView instanceof FrameLayout) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity =  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    ((FrameLayout) decorView).addView(bannerView, params);
                }
            }
        });
    }

    public void destroy(Activity activity) {
        // Returns early when no load has completed, including a load still in flight or one that
        // failed; in that case bannerAd is left in place.
        if (bannerAd == null || bannerView == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (decorView instanceof FrameLayout) {
            ((FrameLayout) decorView).removeView(bannerView);
        }
        // The view is removed from the layout before the ad is destroyed. Both are then dropped, so
        // the activity they were built on is not kept.
        bannerAd.destroy();
        bannerAd = null;
        bannerView = null;
    }
}
