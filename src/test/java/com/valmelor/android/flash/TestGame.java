package com.valmelor.android.flash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valmelor.android.flash.app.FlashSdk;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/** The game's side of a test: its meta-data, and the game's server stand-in on 127.0.0.1. */
public final class TestGame {

    public static final String APP_KEY = "test-app-key";

    private static GameServer server;

    private static String url;

    /** The game's meta-data: every setting configured. */
    public static Bundle metaData() {
        Bundle metaData = new Bundle();
        metaData.putInt("FLASH_APP_ID", 1001);
        metaData.putString("FLASH_APP_KEY", APP_KEY);
        metaData.putString("FLASH_TAP_CLIENT_ID", "tap-client");
        metaData.putInt("FLASH_GRO_APP_ID", 5001);
        metaData.putString("FLASH_GRO_APP_NAME", "Test Game");
        metaData.putInt("FLASH_BANNER_AD_UNIT_ID", 101);
        metaData.putInt("FLASH_INTERSTITIAL_AD_UNIT_ID", 102);
        metaData.putInt("FLASH_REWARD_AD_UNIT_ID", 103);
        return metaData;
    }

    /** Starts the game's server once a process, gives the app the meta-data and starts the SDK. */
    public static GameServer start() {
        GameServer server = start(metaData());
        FlashSdk.getInstance().init(RuntimeEnvironment.getApplication());
        return server;
    }

    public static GameServer start(Bundle metaData) {
        try {
            if (server == null) {
                server = new GameServer(APP_KEY);
                url = server.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        metaData.putString("FLASH_API_URL", url);
        setMetaData(metaData);
        return server;
    }

    public static void setMetaData(Bundle metaData) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /** Saves a crash log, as CrashLogWriter does, in the external cache's crash/ folder. */
    public static File writeCrashLog(String name, String content) throws IOException {
        File crashDir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "crash");
        crashDir.mkdirs();
        File log = new File(crashDir, name);
        try (FileWriter writer = new FileWriter(log)) {
            writer.write(content);
        }
        return log;
    }

    public static GameServer.Request last(List<GameServer.Request> requests) {
        return requests.get(requests.size() - 1);
    }

    /** @return the view under root whose text is exactly text, or null */
    public static View findText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** Runs the main looper, where the SDK's server callbacks arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
