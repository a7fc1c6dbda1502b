/*
 * Wraps one private preferences file, "flash_games", which is looked up again from AppContext on
 * each call, so reads and writes start working as soon as a Context exists. Strings can be read as
 * nullable or as empty; flags can only be set to true here, never cleared. Writes use apply, so
 * they are queued rather than finished when the call returns.
 */
package com.valmelor.android.flash.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmelor.android.flash.app.AppContext;

/**
 * SDK 的 SharedPreferences。FlashSdk#init 之前没有 Context：读取返回空值，写入被忽略。
 */
public final class GamePrefs {

    /**
     * Returns null instead of throwing when there is no Context; each public method checks for
     * that.
     */
    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences("flash_games", Context.MODE_PRIVATE);
    }

    /**
     * @return 保存的值，没有时返回 ""
     */
    public static String getString(String key) {
        String value = getStringOrNull(key);
        return value == null ? "" : value;
    }

    public static String getStringOrNull(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * No method here clears a flag, so once "ACTIVATED" is set, isActivated stays true.
     */
    public static void setFlag(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, true).apply();
        }
    }

    /**
     * 激活事件是否已上报成功，即 ActivationCallback 设置的 "ACTIVATED" 标记
     */
    public static boolean isActivated() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("ACTIVATED", false);
    }
}
