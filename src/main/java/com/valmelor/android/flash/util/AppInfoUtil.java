/*
 * Reads the app's own package data through PackageManager: the version code and values from the
 * manifest meta-data. Looking up the app's own package name can throw NameNotFoundException. Each
 * method prints it and falls back to a default of 1, "" or 0.
 */
package com.valmelor.android.flash.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/// 应用信息实用工具类
public final class AppInfoUtil {

    /// 获取应用版本号
    ///
    /// # 参数
    ///
    /// * context - 上下文对象
    ///
    /// # 返回
    ///
    /// 应用版本号，获取失败时返回 1
    public static long getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            // From API 28, getLongVersionCode returns the 64-bit code with versionCodeMajor in the
            // high 32 bits. Older releases only have the int versionCode, which is widened to
            // long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 1;
    }

    /// 获取元数据的字符串值
    ///
    /// # 参数
    /// * context -  上下文对象
    /// * key   - 元数据的 key
    ///
    /// # 返回
    ///
    /// 元数据的字符串值
    public static String getMetaDataString(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();
        Bundle metaData = null;

        try {
            // metaData is null when the manifest declares no meta-data, which takes the "" branch
            // below.
            metaData = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A present bundle can still give null: getString returns null for a missing key or for a
        // value stored as another type, such as a numeric manifest value.
        return metaData != null ? metaData.getString(key) : "";
    }

    /// 获取元数据的整型值
    ///
    /// # 参数
    /// * context -  上下文对象
    /// * key   - 元数据的 key
    ///
    /// # 返回
    ///
    /// 元数据的整型值，获取失败时返回 0
    public static int getMetaDataInt(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();
        Bundle metaData = null;

        try {
            metaData = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // getInt returns 0 for a missing or non-integer key, so 0 cannot tell absence from a real
        // zero.
        return metaData != null ? metaData.getInt(key) : 0;
    }
}
