/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.msdk.api.AdError;

public class GMMediationAdSdk {

    private static GMAdConfig config;

    private static boolean started;

    public static void init(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    public static GMAdConfig getConfig() {
        return config;
    }

    public static void startUp() {
        started = config != null;
    }

    /** @return null when ads can load, else why they cannot */
    public static AdError loadError() {
        return started ? null : new AdError(40001, "ad network not initialized and started");
    }
}
