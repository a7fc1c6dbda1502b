/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * The banner's view is a placeholder: a solid box with the word "Ad". It reports onAdShow when it
 * is attached to a window and onAdClicked when tapped.
 */
public class GMBannerAd {

    private final Activity activity;

    private GMBannerAdListener listener;

    private TextView bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        AdError error = GMMediationAdSdk.loadError();
        if (error != null) {
            callback.onAdFailedToLoad(error);
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        bannerView = new TextView(activity);
        bannerView.setText("Ad");
        bannerView.setTextColor(Color.WHITE);
        bannerView.setBackgroundColor(Color.parseColor("#E65100"));
        bannerView.setGravity(Gravity.CENTER);
        bannerView.setWidth((int) (320 * density));
        bannerView.setHeight((int) (50 * density));
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        bannerView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        callback.onAdLoaded();
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        bannerView = null;
        listener = null;
    }
}
