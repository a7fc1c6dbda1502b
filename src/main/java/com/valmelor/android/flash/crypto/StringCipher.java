package com.valmelor.android.flash.crypto;

import com.valmelor.android.flash.util.CryptoUtil;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts request bodies for the game's server: AES/CBC with the SDK's key and IV, as upper-case
 * hex. The game's server decrypts with the same key and IV.
 */
public final class StringCipher {

    public static final String KEY = "vM7qL2xR9tB4nW8k";

    public static final String IV = "c3Hs6Jp1Ye5Ua0Zd";

    public static String encrypt(String text) {
        return CryptoUtil.aesEncryptToHex(text.getBytes(StandardCharsets.UTF_8),
                KEY.getBytes(StandardCharsets.UTF_8), IV.getBytes(StandardCharsets.UTF_8));
    }
}
