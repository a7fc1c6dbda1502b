/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2;

/** What the ad network may collect; the app answers each question. */
public abstract class GMPrivacyConfig {

    public abstract boolean isLimitPersonalAds();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean appList();

    public abstract boolean isCanUseMacAddress();

    public abstract boolean isCanUseLocation();
}
