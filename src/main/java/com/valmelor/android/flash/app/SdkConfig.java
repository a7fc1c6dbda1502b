package com.valmelor.android.flash.app;

import android.content.Context;

import com.valmelor.android.flash.util.AppInfoUtil;
import com.valmelor.android.flash.util.StringUtil;

/**
 * SDK 全局配置
 * <p>
 * 统一管理从 AndroidManifest meta-data 中读取的 SDK 参数。
 * 读取结果缓存于静态字段中，避免重复读取。
 * </p>
 */
public final class SdkConfig {

    /**
     * 缓存的应用 ID
     */
    private static int appId;

    /**
     * 缓存的应用密钥
     */
    private static String appKey;

    /**
     * 获取应用 ID
     *
     * @param context 用于读取 AndroidManifest meta-data 的 Context
     * @return 应用 ID
     * @throws IllegalStateException 当 "FLASH_APP_ID" 未配置时抛出
     */
    public static int getAppId(Context context) {
        // 0 means nothing is cached yet. A cached id is returned without reading meta-data again.
        if (appId > 0) {
            return appId;
        }
        // 从 AndroidManifest meta-data 读取 appId
        int id = AppInfoUtil.getMetaDataInt(context, "FLASH_APP_ID");
        // An id of 0 counts as unconfigured and is never cached, so every call reads again and
        // throws again.
        if (id == 0) {
            throw new IllegalStateException("SDK参数缺失：‘FLASH_APP_ID’未配置 ");
        }
        appId = id;
        return id;
    }

    /**
     * 获取应用密钥
     *
     * @param context 用于读取 AndroidManifest meta-data 的 Context
     * @return 应用密钥
     * @throws IllegalStateException 当 "FLASH_APP_KEY" 未配置时抛出
     */
    public static String getAppKey(Context context) {
        // Only a non-empty key is cached. A failed read leaves appKey unset, so the next call
        // reads meta-data again.
        if (!StringUtil.isEmpty(appKey)) {
            return appKey;
        }
        String key = AppInfoUtil.getMetaDataString(context, "FLASH_APP_KEY");
        if (StringUtil.isEmpty(key)) {
            throw new IllegalStateException("SDK参数缺失：‘FLASH_APP_KEY’未配置 ");
        }
        appKey = key;
        return key;
    }
}
