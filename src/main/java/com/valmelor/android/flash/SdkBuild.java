/*
 * Holds the SDK's build constants. The version code and name are private and exposed only through
 * static getters, and CrashTest expects them in crash logs as "1 -- 1.0.0".
 */
package com.valmelor.android.flash;

/**
 * SDK 构建信息，与发布的版本号一致
 */
public final class SdkBuild {

    /**
     * 调试构建时为 true：输出网络日志，广告 SDK 进入调试模式
     */
    public static final boolean DEBUG = false;

    private static final int VERSION_CODE = 1;

    private static final String VERSION_NAME = "1.0.0";

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
