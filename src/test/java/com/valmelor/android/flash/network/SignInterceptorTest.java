/*
 * Tests the request path behind ApiClient. A form post must reach GameServer with its fields
 * readable there, the common app and device fields added, and the user agent taken from the cached
 * DeviceInfo. A user agent holding Chinese characters must not be sent as it is. CryptoUtil's hex
 * AES helpers must round-trip and return null on text that is not hex.
 */
package com.valmelor.android.flash.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.crypto.ApiClient;
import com.valmelor.android.flash.crypto.StringCipher;
import com.valmelor.android.flash.device.DeviceIdentifier;
import com.valmelor.android.flash.device.DeviceInfo;
import com.valmelor.android.flash.storage.ObjectCache;
import com.valmelor.android.flash.util.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {

    @Test
    public void formPostArrivesEncryptedSignedWithTheCommonFieldsAndUserAgent() throws IOException {
        GameServer server = TestGame.start();
        // The assertions below read _DEVICE_IDENTIFIER and _DEVICE_INFO from ObjectCache, so the
        // modules are started before the call.
        FlashSdk.getInstance().initModules();

        // A blank value is sent but left out of the sign, as the server expects.
        int result = ApiClient.getApi().show(4, " ").execute().body().getResult();

        // A result of 0 means the server accepted the request.
        assertEquals(0, result);
        GameServer.Request request = TestGame.last(server.received("ad/show"));
        Map<String, String> fields = request.fields;
        // The blank ad_type arrives exactly as sent, neither trimmed nor dropped.
        assertEquals(" ", fields.get("ad_type"));
        // The fixed common fields are compared as literals. The model is compared with Build, and
        // the device identifiers with the cached objects.
        assertEquals("1001", fields.get("appId"));
        assertEquals("1", fields.get("channel_id"));
        assertEquals("android", fields.get("os"));
        assertEquals(Build.MODEL, fields.get("mobile_model"));
        DeviceIdentifier ids = (DeviceIdentifier) ObjectCache.getInstance().get("_DEVICE_IDENTIFIER");
        assertEquals(ids.getOaid(), fields.get("oaid"));
        assertEquals(ids.getUuid(), fields.get("uuid"));
        DeviceInfo info = (DeviceInfo) ObjectCache.getInstance().get("_DEVICE_INFO");
        // userAgent is the header as the server recorded it.
        assertEquals(info.getUserAgent(), request.userAgent);
    }

    @Test
    public void userAgentWithChineseCharactersIsNotSent() throws IOException {
        GameServer server = TestGame.start();
        // This DeviceInfo is put into ObjectCache so that the request below is built with its user
        // agent.
        DeviceInfo info = new DeviceInfo();
        info.setUserAgent("Mozilla/5.0 (Linux; 安卓 14)");
        ObjectCache.getInstance().put(info);

        ApiClient.getApi().click(4, "Banner").execute();

        // Only checks that this value is not sent, leaving open whether the header is dropped or
        // replaced.
        assertNotEquals(info.getUserAgent(), TestGame.last(server.received("ad/click")).userAgent);
    }

    @Test
    public void aesWithAnEmptyIvDecryptsWhatItEncryptsAndNonHexTextDecryptsToNull() {
        byte[] key = StringCipher.KEY.getBytes(StandardCharsets.UTF_8);
        byte[] plain = "{\"appId\":\"1001\"}".getBytes(StandardCharsets.UTF_8);

        // An empty IV is passed for encryption and again for the round-trip decryption.
        String hex = CryptoUtil.aesEncryptToHex(plain, key, new byte[0]);

        assertArrayEquals(plain, CryptoUtil.aesDecryptFromHex(hex, key, new byte[0]));
        // A space inserted at index 16 makes the text non-hex. The helper must return null rather
        // than throw.
        assertNull(CryptoUtil.aesDecryptFromHex(hex.substring(0, 16) + " " + hex.substring(16), key,
                StringCipher.IV.getBytes(StandardCharsets.UTF_8)));
    }
}
