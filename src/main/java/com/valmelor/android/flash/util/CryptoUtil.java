package com.valmelor.android.flash.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/// AES、MD5 实用工具类
public final class CryptoUtil {

    /**
     * Uppercase digits, so hex output is always uppercase.
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    /// 使用 AES 算法进行解密或加密
    ///
    /// # 参数
    ///
    /// * data      - 待解密或加密的数据
    /// * key       - 密钥，长度为 16、24 或 32 字节
    /// * iv        - 初始化向量，为空时不使用初始化向量
    /// * decrypt   - 为 `true` 时解密，为 `false` 时加密
    ///
    /// # 返回
    ///
    /// 解密或加密后的数据，解密或加密发生错误，则返回 null
    private static byte[] aesCrypt(byte[] data, byte[] key, byte[] iv, boolean decrypt) {
        // Null or empty data, or an empty key, returns null without touching the cipher.
        if (data == null || data.length == 0 || key.length == 0) {
            return null;
        }

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(iv.length == 0 ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");

            // An empty iv selects ECB, which takes no iv, so init has no parameters. A non-empty iv
            // is used as is with CBC.
            if (iv.length == 0) {
                cipher.init(decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, secretKeySpec);
            } else {
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            }

            // PKCS5 padding rounds up to 16-byte blocks. For example, 20 input bytes give 32
            // bytes, or 64 hex characters.
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /// 计算数据的 MD5 摘要
    ///
    /// # 参数
    ///
    /// * data    - 待计算 MD5 摘要的数据
    ///
    /// # 返回
    ///
    /// 数据的 16 进制 MD5 摘要，计算发生错误，则返回空字符串
    public static String md5Hex(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }

        // Encodes with the platform default charset, which is UTF-8 on Android.
        byte[] bytes = data.getBytes();
        byte[] md5Bytes = null;

        if (bytes != null && bytes.length > 0) {
            try {
                MessageDigest md5Digest = MessageDigest.getInstance("MD5");
                md5Digest.update(bytes);
                md5Bytes = md5Digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        // A digest is 16 bytes, so the result is 32 uppercase hex characters. It is empty if MD5
        // is unavailable.
        return toHexString(md5Bytes);
    }

    /// 使用 AES 算法对数据进行加密，并返回加密后的 16 进制字符串
    ///
    /// # 参数
    ///
    /// * data    - 待加密的数据
    /// * key       - 密钥，长度为 16、24 或 32 字节
    /// * iv        - 初始化向量，为空时不使用初始化向量
    ///
    /// # 返回
    ///
    /// 加密后数据的 16 进制字符串，加密发生错误，则返回空字符串
    public static String aesEncryptToHex(byte[] data, byte[] key, byte[] iv) {
        byte[] encryptData = aesCrypt(data, key, iv, false);

        return toHexString(encryptData);
    }

    /// 将字节数组转换为 16 进制字符串
    ///
    /// # 参数
    ///
    /// * byteArray   - 需要转换的字节数据
    ///
    /// # 返回
    ///
    /// 16 进制字符串，字节数组为 null 或为空时，则返回空字符串
    private static String toHexString(byte[] byteArray) {
        if (byteArray == null) {
            return "";
        }

        int byteArrayLength = byteArray.length;
        if (byteArrayLength <= 0) {
            return "";
        }

        char[] resultCharArray = new char[byteArrayLength * 2];
        int index = 0;
        for (byte b : byteArray) {
            // Masking after the shift removes sign extension. For byte -85: -85 >> 4 is -6, and &
            // 0xf gives 10 ('A'). The low nibble gives 11 ('B'), so the output is "AB".
            resultCharArray[index++] = HEX_DIGITS[b >> 4 & 0xf];
            resultCharArray[index++] = HEX_DIGITS[b & 0xf];
        }

        return new String(resultCharArray);
    }

    /// 使用 AES 算法对 16 进制字符串数据进行解密
    ///
    /// # 参数
    ///
    /// * hexString   - 16 进制字符串数据
    /// * key       - 密钥，长度为 16、24 或 32 字节
    /// * iv        - 初始化向量，为空时不使用初始化向量
    ///
    /// # 返回
    ///
    /// 解密后的明文数据，解密发生错误，则返回 null
    public static byte[] aesDecryptFromHex(String hexString, byte[] key, byte[] iv) {
        // null 或全部为空白字符时不做转换
        boolean isBlank = true;
        if (hexString != null) {
            int length = hexString.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(hexString.charAt(i))) {
                    isBlank = false;
                    break;
                }
            }
        }

        // Null or whitespace-only input reaches aesCrypt as null and returns null, and so does input
        // with a non-hex character.
        byte[] bytes;
        try {
            bytes = isBlank ? null : hexString2ByteArray(hexString);
        } catch (IllegalArgumentException e) {
            bytes = null;
        }

        return aesCrypt(bytes, key, iv, true);
    }

    /// 将 16 进制字符串转换为字节数组
    ///
    /// # 参数
    ///
    /// * s   - 16 进制数据字符串
    ///
    /// # 返回
    ///
    /// 16 进制字符串数据的字节数组
    private static byte[] hexString2ByteArray(String s) {
        int stringLength = s.length();

        // 输入的字符串长度如果是奇数个字符，则在其前面补一个 "0"
        if ((stringLength % 2) != 0) {
            // For example, "ABC" becomes "0ABC" and gives {0x0A, 0xBC}.
            s = "0" + s;
            stringLength++;
        }

        // Uppercasing lets lowercase input pass hex2Dec.
        char[] hexChars = s.toUpperCase().toCharArray();
        byte[] resultByteArray = new byte[stringLength >> 1];

        for (int i = 0; i < stringLength; i += 2) {
            resultByteArray[(i >> 1)] = (byte) (hex2Dec(hexChars[i]) << 4 | hex2Dec(hexChars[i + 1]));
        }

        return resultByteArray;
    }

    /// 将 16 进制字符转换为 10 进制数字
    ///
    /// # 参数
    ///
    /// * hexChar   - 16 进制字符
    ///
    /// # 返回
    ///
    /// 16 进制字符对应的 10 进制数字，如果出现错误，则抛出 IllegalArgumentException 异常
    private static int hex2Dec(char hexChar) {
        // [0-9]
        if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        }

        // [A-F]
        if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar - 'A' + 10;
        }

        // Any non-hex character, including embedded whitespace, throws. aesDecryptFromHex turns
        // that into null.
        throw new IllegalArgumentException();
    }
}
