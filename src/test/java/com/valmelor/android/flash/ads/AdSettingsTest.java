/*
 * Tests that interstitial and rewarded ads stay unavailable when the ad network's app name is
 * missing, and that a unit ID of 0 turns off only that ad type. Each case rewrites the meta-data
 * and runs initModules again on the same singleton.
 */
package com.valmelor.android.flash.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.app.FlashSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    @Test
    public void noAdTypeWithoutTheNetworksSettingsNorForUnitIdZero() {
        TestGame.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.getInstance();
        Bundle metaData = TestGame.metaData();
        // With only the app name removed, neither ad type becomes ready.
        metaData.remove("FLASH_GRO_APP_NAME");
        TestGame.start(metaData);

        FlashSdk.getInstance().initModules();
        ads.loadInterstitial(activity);
        ads.loadReward(activity);
        assertFalse(ads.isInterstitialReady());
        assertFalse(ads.isRewardReady());

        metaData = TestGame.metaData();
        // A unit ID of 0 turns off interstitials while rewarded ads still load.
        metaData.putInt("FLASH_INTERSTITIAL_AD_UNIT_ID", 0);
        TestGame.start(metaData);
        FlashSdk.getInstance().initModules();
        ads.loadInterstitial(activity);
        ads.loadReward(activity);
        assertFalse(ads.isInterstitialReady());
        assertTrue(ads.isRewardReady());
    }
}
