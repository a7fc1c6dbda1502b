/*
 * Handles every OkHttp request, but only POSTs with a form body are rebuilt; the rest pass through
 * untouched. For those, the form fields go into a map, and missing common fields are filled from
 * SdkConfig and from the DeviceInfo, DeviceIdentifier and UserInfo in ObjectCache. The map is then
 * signed, serialised with Gson, encrypted by StringCipher and sent in place of the form. Fields
 * whose source object is not cached yet are left out, so early requests carry fewer parameters.
 */
package com.valmelor.android.flash.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valmelor.android.flash.SdkBuild;
import com.valmelor.android.flash.app.SdkConfig;
import com.valmelor.android.flash.crypto.StringCipher;
import com.valmelor.android.flash.device.DeviceIdentifier;
import com.valmelor.android.flash.device.DeviceInfo;
import com.valmelor.android.flash.storage.ObjectCache;
import com.valmelor.android.flash.user.UserInfo;
import com.valmelor.android.flash.util.CryptoUtil;
import com.valmelor.android.flash.util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Rewrites form POST requests: fills in common parameters, signs them and sends them
 * as an encrypted JSON body.
 *
 * <h3>Signing rules</h3>
 * <ol>
 *   <li>Keep the entries whose value has a non-blank character ({@link StringUtil#isNotBlank(String)}).</li>
 *   <li>Sort entries by key in ascending order.</li>
 *   <li>Join entries as {@code key1=value1&key2=value2&...} and append the app
 *       key to form the plain text.</li>
 *   <li>The signature is {@link CryptoUtil#md5Hex(String)} of the plain text, in lower case.</li>
 * </ol>
 *
 * <h3>Header rules</h3>
 * <ol>
 *   <li>Encrypted bodies are sent as {@code text/plain; charset=UTF-8}.</li>
 *   <li>The {@code User-Agent} header is only added if it is not empty and contains no
 *       Chinese characters or full-width punctuation.</li>
 * </ol>
 */
public final class SignInterceptor implements Interceptor {

    /**
     * Matches any character in the CJK range 一 to 龥 or one of the listed full-width punctuation
     * marks; one hit found by find() is enough to withhold the User-Agent header.
     */
    private static final Pattern chinesePattern = Pattern.compile("[一-龥|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]");

    private final Context context;
    /**
     * One Gson instance with default settings, reused for every request.
     */
    private final Gson gson;

    public SignInterceptor(Context context) {
        this.context = context;
        this.gson = new GsonBuilder().create();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final var original = chain.request();

        final var body = original.body();
        if (original.method().equals("POST") && body instanceof FormBody) {
            final var formBody = (FormBody) body;

            // Collect existing form fields.
            final var params = new HashMap<String, String>();
            // A form name that appears twice keeps only its last value, because later puts
            // overwrite earlier ones.
            for (var i = 0; i < formBody.size(); i++) {
                params.put(formBody.name(i), formBody.value(i));
            }

            // Insert app ID.
            final var appId = String.valueOf(SdkConfig.getAppId(context));
            // Each default below is inserted only when the form has no value for that key, so
            // fields the caller supplies take precedence over cached ones.
            if (params.get("appId") == null) {
                params.put("appId", appId);
            }

            // Insert channel ID. Default to "1".
            if (params.get("channel_id") == null) {
                params.put("channel_id", "1");
            }

            // Insert device info.
            final var deviceInfo = (DeviceInfo) ObjectCache.getInstance()
                    .get("_DEVICE_INFO");
            // When no DeviceInfo is cached, none of the seven device fields are added, os
            // included.
            if (deviceInfo != null) {
                final var mobileBrand = deviceInfo.getBrand();
                if (params.get("mobile_brand") == null) {
                    params.put("mobile_brand", mobileBrand);
                }

                final var mobileModel = deviceInfo.getModel();
                if (params.get("mobile_model") == null) {
                    params.put("mobile_model", mobileModel);
                }

                final var osVersion = String.valueOf(deviceInfo.getOsVersion());
                if (params.get("os_version") == null) {
                    params.put("os_version", osVersion);
                }

                final var appVersionCode = String.valueOf(deviceInfo.getAppVersionCode());
                if (params.get("app_version_code") == null) {
                    params.put("app_version_code", appVersionCode);
                }

                final var appVersionName = deviceInfo.getAppVersionName();
                if (params.get("app_version_name") == null) {
                    params.put("app_version_name", appVersionName);
                }

                final var sdkVersionCode = String.valueOf(deviceInfo.getSdkVersionCode());
                if (params.get("sdk_version_code") == null) {
                    params.put("sdk_version_code", sdkVersionCode);
                }

                // Always "android".
                if (params.get("os") == null) {
                    params.put("os", "android");
                }
            }

            // Insert device identifiers.
            final var ids = (DeviceIdentifier) ObjectCache.getInstance()
                    .get("_DEVICE_IDENTIFIER");
            // Present only once OaidFetcher has finished, so requests sent earlier carry no
            // android_id, oaid or uuid.
            if (ids != null) {
                final var androidId = ids.getAndroidId();
                if (params.get("android_id") == null) {
                    params.put("android_id", androidId);
                }

                // getOaid never returns null or empty here, because it substitutes the fallback
                // string.
                final var oaid = ids.getOaid();
                if (params.get("oaid") == null) {
                    params.put("oaid", oaid);
                }

                final var uuid = ids.getUuid();
                if (params.get("uuid") == null) {
                    params.put("uuid", uuid);
                }
            }

            // Insert user info.
            final var userInfo = (UserInfo) ObjectCache.getInstance().get("_UserInfo");
            // Without a cached UserInfo, the request is signed and sent without userid and
            // sessionid.
            if (userInfo != null) {
                final var userId = userInfo.getUserId();
                if (params.get("userid") == null) {
                    params.put("userid", userId);
                }

                final var sessionId = userInfo.getSessionId();
                if (params.get("sessionid") == null) {
                    params.put("sessionid", sessionId);
                }
            }

            // Sign: filter the values, then sort the map.
            final var joinedSignStr = joinSignStr(params);
            // Signing must follow every insertion so the defaults are covered, and sign is added
            // only after joining, so it is never part of its own input. Example: appId=7,
            // channel_id=1, os=android join to "appId=7&channel_id=1&os=android", and the app key
            // is appended before hashing.
            final var signBuilder = new StringBuilder();
            final var signStr = signBuilder.append(joinedSignStr)
                    .append(SdkConfig.getAppKey(context))
                    .toString();
            final var sign = CryptoUtil.md5Hex(signStr);
            params.put("sign", sign.toLowerCase());

            // Serialize to JSON.
            final var json = gson.toJson(params);

            // The map is serialised with sign included, and joinSignStr's filtering affects only
            // the signed text. The JSON is the last readable form of the request, logged under the
            // same debug condition JsonLogger uses.
            if (SdkBuild.DEBUG || Log.isLoggable("FlashGames", Log.DEBUG)) {
                Log.d("FlashGames", "Request >> " + json);
            }

            // Encrypt the JSON with the custom cipher.
            final var encryptedJson = StringCipher.encrypt(json);
            // The encrypted text replaces the form body and its form content type.
            final var encryptedBody = RequestBody.create(
                    MediaType.get("text/plain; charset=UTF-8"),
                    encryptedJson
            );

            // Prepare the new post request.
            final var builder = original.newBuilder()
                    .method(original.method(), encryptedBody);

            // Add User-Agent.
            final var headerDeviceInfo = (DeviceInfo) ObjectCache.getInstance()
                    .get("_DEVICE_INFO");
            // DeviceInfo is read from the cache again under the same key rather than reusing
            // deviceInfo from above.
            if (headerDeviceInfo != null) {
                final var userAgent = headerDeviceInfo.getUserAgent();
                // addHeader appends, so a User-Agent already present on the original request stays
                // alongside this one.
                if (!StringUtil.isEmpty(userAgent) && !chinesePattern.matcher(userAgent).find()) {
                    builder.addHeader("User-Agent", userAgent);
                }
            }

            final var newRequest = builder.build();

            return chain.proceed(newRequest);
        } else {
            // Non-POST requests and POSTs with other body types go out unsigned and unencrypted.
            return chain.proceed(original);
        }
    }

    /**
     * Builds the text to be signed; an empty map yields "" before any builder work.
     */
    private static String joinSignStr(Map<String, String> unsortedMap) {
        if (unsortedMap.isEmpty()) {
            return "";
        }

        final var map = new HashMap<String, String>();
        for (final var entry : unsortedMap.entrySet()) {
            final var value = entry.getValue();
            // The filtering goes into a copy, so the caller's map keeps its blank values for the
            // JSON body.
            if (StringUtil.isNotBlank(value)) {
                map.put(entry.getKey(), value);
            }
        }

        // TreeMap sorts keys with String.compareTo, which is case-sensitive: "android_id" comes
        // before "appId", and "appId" before "app_version_code" because 'I' (73) is below '_'
        // (95).
        final var sortedMap = new TreeMap<>(map);
        final var sb = new StringBuilder();
        for (final var entry : sortedMap.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Removes the trailing ampersand left by the loop, so "a=1&b=2&" becomes "a=1&b=2".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
