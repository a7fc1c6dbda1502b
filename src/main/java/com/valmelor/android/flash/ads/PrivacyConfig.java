/*
 * Privacy settings passed to the mediation SDK in AdManager.initAds. Personalised ads are limited,
 * and the SDK is told it may not use phone state, external storage writes, the app list, the MAC
 * address or location.
 */
package com.valmelor.android.flash.ads;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

final class PrivacyConfig extends GMPrivacyConfig {
    @Override
    public boolean isLimitPersonalAds() {
        return true;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public boolean appList() {
        return false;
    }

    @Override
    public boolean isCanUseMacAddress() {
        return false;
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }
}
