/*
 * Tests that SdkConfig reads the app ID and key from the manifest meta-data: with an empty bundle
 * both throw IllegalStateException, and once the full bundle is set they return 1001 and the test
 * key.
 */
package com.valmelor.android.flash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Bundle;

import com.valmelor.android.flash.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void appIdAndKeyFailWhileMissingThenComeFromMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        TestGame.setMetaData(new Bundle());

        assertThrows(IllegalStateException.class, () -> SdkConfig.getAppId(app));
        assertThrows(IllegalStateException.class, () -> SdkConfig.getAppKey(app));

        TestGame.setMetaData(TestGame.metaData());
        assertEquals(1001, SdkConfig.getAppId(app));
        assertEquals(TestGame.APP_KEY, SdkConfig.getAppKey(app));
    }
}
