/*
 * Tests what initModules caches: device info taken from Build, the default user agent and the SDK
 * version, and identifiers whose Android ID, UUID and OAID are saved and reused on later starts.
 * It also checks the fixed Android ID used when the system has none, and that OaidFetcher
 * callbacks run in the order they were added, whether added before or after the fetch.
 */
package com.valmelor.android.flash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.valmelor.android.flash.SdkBuild;
import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.device.DeviceIdentifier;
import com.valmelor.android.flash.device.DeviceInfo;
import com.valmelor.android.flash.device.OaidFetcher;
import com.valmelor.android.flash.storage.GamePrefs;
import com.valmelor.android.flash.storage.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startUpCachesDeviceInfoAndIdentifiersKeptAcrossStarts() {
        TestGame.start();
        // Set before initModules, which reads the ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        FlashSdk.getInstance().initModules();

        DeviceInfo info = (DeviceInfo) ObjectCache.getInstance().get("_DEVICE_INFO");
        assertEquals(WebSettings.getDefaultUserAgent(app), info.getUserAgent());
        assertEquals(Build.BRAND, info.getBrand());
        assertEquals(Build.MODEL, info.getModel());
        assertEquals(Build.VERSION.SDK_INT, info.getOsVersion());
        assertEquals(SdkBuild.getVersionCode(), info.getSdkVersionCode());
        DeviceIdentifier ids = (DeviceIdentifier) ObjectCache.getInstance().get("_DEVICE_IDENTIFIER");
        assertEquals("a1b2c3", ids.getAndroidId());
        // The OAID must not be the fixed value used for a missing Android ID.
        assertNotEquals("fffffffffffffff", ids.getOaid());
        // initModules alone leaves the SDK uninitialized; only markInitialized, called below, sets
        // it.
        assertFalse(FlashSdk.getInstance().isInitialized());

        // The changed system ID must be ignored, because the saved one is used on the next start.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "changed");
        FlashSdk.getInstance().initModules();

        DeviceIdentifier again = (DeviceIdentifier) ObjectCache.getInstance().get("_DEVICE_IDENTIFIER");
        // A new object replaces the cached one, yet its values match the saved ones.
        assertNotSame(ids, again);
        assertEquals("a1b2c3", again.getAndroidId());
        assertEquals(ids.getUuid(), again.getUuid());
        assertEquals(ids.getOaid(), again.getOaid());
        FlashSdk.getInstance().markInitialized();
        assertTrue(FlashSdk.getInstance().isInitialized());
    }

    @Test
    public void deviceWithoutAndroidIdGetsThePlaceholderAndSavesNone() {
        TestGame.start();
        FlashSdk.getInstance().initModules();

        DeviceIdentifier ids = (DeviceIdentifier) ObjectCache.getInstance().get("_DEVICE_IDENTIFIER");
        assertEquals("fffffffffffffff", ids.getAndroidId());
        // The fixed value is kept only in memory; nothing is saved under "_DEVICE_ANDROID_ID".
        assertNull(GamePrefs.getStringOrNull("_DEVICE_ANDROID_ID"));
    }

    @Test
    public void identifierCallbacksRunOnceFetchedWhetherAddedBeforeOrAfter() {
        TestGame.start();
        List<String> ran = new ArrayList<>();
        OaidFetcher fetcher = new OaidFetcher();
        fetcher.addCallback(() -> ran.add("before"));
        assertTrue(ran.isEmpty());

        // The callback added first has run by the time init returns, and the one added afterwards
        // runs at once, giving the order before, after.
        fetcher.init(app);
        fetcher.addCallback(() -> ran.add("after"));

        assertEquals(List.of("before", "after"), ran);
    }
}
