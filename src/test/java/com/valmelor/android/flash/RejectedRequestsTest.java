/*
 * Checks that a rejected activation and a rejected crash upload are not treated as done: the
 * ACTIVATED flag stays unset and the log file stays on disk, so the next initModules sends both
 * again.
 */
package com.valmelor.android.flash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.storage.GamePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import gameserver.GameServer;

/** A game whose app key is not the server's: the server rejects every signed request. */
@RunWith(RobolectricTestRunner.class)
public class RejectedRequestsTest {

    @Test
    public void rejectedActivationAndCrashLogAreKeptForTheNextStart() throws IOException, InterruptedException {
        Bundle metaData = TestGame.metaData();
        // Only the app key differs, so requests are still signed, just with a key the server does
        // not accept.
        metaData.putString("FLASH_APP_KEY", "not-the-servers-key");
        GameServer server = TestGame.start(metaData);
        Application app = RuntimeEnvironment.getApplication();
        FlashSdk.getInstance().init(app);
        File log = TestGame.writeCrashLog("1.log", "crash");

        FlashSdk.getInstance().initModules();
        TestGame.waitFor(() -> server.received("device/activate").size() == 1
                && server.received("crash/upload").size() == 1);
        // The sleep and idle let the error replies, delivered on the main looper, run before the
        // flag is checked; without them, the assertion could pass before any reply was handled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(GamePrefs.isActivated());
        FlashSdk.getInstance().initModules();
        // A count of 2 for each path shows that both were sent again rather than skipped.
        TestGame.waitFor(() -> server.received("device/activate").size() == 2
                && server.received("crash/upload").size() == 2);
        assertTrue(log.exists());
    }
}
