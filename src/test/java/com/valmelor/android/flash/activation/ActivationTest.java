/*
 * Tests that activation is reported once per install with the OAID of the cached device
 * identifier, and that a flag set while the identifiers are still pending stops the report. Both
 * tests count device/activate requests from a starting count, because TestGame keeps one server
 * per process.
 */
package com.valmelor.android.flash.activation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.device.DeviceIdentifier;
import com.valmelor.android.flash.device.OaidFetcher;
import com.valmelor.android.flash.storage.GamePrefs;
import com.valmelor.android.flash.storage.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Test
    public void activationIsReportedWithTheIdentifiersOncePerInstall() throws InterruptedException {
        GameServer server = TestGame.start();
        // Taken first, since requests from earlier tests may already be listed.
        int before = server.received("device/activate").size();
        FlashSdk.getInstance().initModules();

        // The flag is set only once the server accepts the report.
        TestGame.waitFor(GamePrefs::isActivated);
        assertEquals(before + 1, server.received("device/activate").size());
        DeviceIdentifier ids = (DeviceIdentifier) ObjectCache.getInstance().get("_DEVICE_IDENTIFIER");
        assertEquals(ids.getOaid(), server.received("device/activate").get(before).fields.get("oaid"));

        // A second start after activation must send nothing; the sleep gives a wrongly sent
        // request time to arrive.
        FlashSdk.getInstance().initModules();
        Thread.sleep(300);
        assertEquals(before + 1, server.received("device/activate").size());
    }

    @Test
    public void activationFlaggedWhileWaitingForIdentifiersIsNotReported() throws InterruptedException {
        GameServer server = TestGame.start();
        Application app = RuntimeEnvironment.getApplication();
        int before = server.received("device/activate").size();
        // A fresh fetcher without identifiers, so the reporter has to wait on it.
        OaidFetcher fetcher = new OaidFetcher();
        new ActivationReporter(fetcher).init(app);

        // Set between the reporter's init and the fetcher's: the reporter, run once identifiers
        // arrive, must check the flag again at that point.
        GamePrefs.setFlag("ACTIVATED");
        fetcher.init(app);

        Thread.sleep(300);
        assertEquals(before, server.received("device/activate").size());
    }
}
