package com.valmelor.android.flash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.device.DeviceIdentifier;
import com.valmelor.android.flash.device.DeviceInfo;
import com.valmelor.android.flash.storage.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void initThenInitModulesCachesDeviceFactsAndReportsActivation() {
        GameServer server = TestGame.start();
        Application app = RuntimeEnvironment.getApplication();

        FlashSdk.getInstance().init(app);
        FlashSdk.getInstance().initModules();

        DeviceInfo info = (DeviceInfo) ObjectCache.getInstance().get("_DEVICE_INFO");
        assertNotNull(info.getUserAgent());
        DeviceIdentifier ids = (DeviceIdentifier) ObjectCache.getInstance().get("_DEVICE_IDENTIFIER");
        assertNotNull(ids.getOaid());
        TestGame.waitFor(() -> server.received("device/activate").size() == 1);
        System.out.println(server.received("device/activate").get(0).fields);
    }
}
