/*
 * Tests the crash handler installed by initModules and the upload of saved logs. A crash is
 * written to its own file in the external cache's crash folder, with a header, the SDK version and
 * the stack trace, and is then passed on to the handler that was set before. Saved logs are sent
 * in Base64, cut to their first 8192 characters, with the model and release as device info, and
 * are then deleted.
 */
package com.valmelor.android.flash.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File crashDir = new File(app.getExternalCacheDir(), "crash");

    @Test
    public void crashIsWrittenToALogOfItsOwnThenHandedOn() {
        // Saved and restored in finally, so this test's handler does not stay installed for other
        // tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before initModules, so the SDK's handler wraps this one and passes crashes on
        // to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            TestGame.start();
            FlashSdk.getInstance().initModules();
            RuntimeException crash = new RuntimeException("boom");

            // The default handler, now the SDK's, is called directly instead of being reached by
            // throwing on a thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            File[] logs = crashDir.listFiles();
            assertEquals(1, logs.length);
            String log = FileUtil.readFileToString(logs[0]);
            assertTrue(log.startsWith("FlashGames Crash"));
            assertTrue(log.contains("SDK Version: 1 -- 1.0.0"));
            assertTrue(log.contains("java.lang.RuntimeException: boom"));
            assertSame(crash, handedOn.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void savedLogsAreSentAsTheirFirst8KbInBase64AndDeleted() throws IOException {
        GameServer server = TestGame.start();
        int before = server.received("crash/upload").size();
        // 8192 a's followed by 100 b's: only the 8192 a's may be sent.
        String big = "a".repeat(8192) + "b".repeat(100);
        TestGame.writeCrashLog("1.log", "small crash");
        TestGame.writeCrashLog("2.log", big);

        FlashSdk.getInstance().initModules();

        // An empty folder shows that both logs were uploaded and deleted.
        TestGame.waitFor(() -> crashDir.listFiles().length == 0);
        List<String> sent = new ArrayList<>();
        // The upload order is not fixed, so the sent contents are checked with contains rather
        // than by position.
        for (GameServer.Request request : server.received("crash/upload").subList(before, before + 2)) {
            sent.add(new String(Base64.getDecoder().decode(request.fields.get("content")), StandardCharsets.UTF_8));
            assertEquals(Build.MODEL + "(" + Build.VERSION.RELEASE + ")", request.fields.get("device_info"));
        }
        assertTrue(sent.contains("small crash"));
        assertTrue(sent.contains(big.substring(0, 8192)));
    }
}
