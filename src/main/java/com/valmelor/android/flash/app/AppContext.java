package com.valmelor.android.flash.app;

import android.content.Context;

/**
 * 应用全局 Context
 */
public final class AppContext {

    /**
     * Set by FlashSdk#init and null until then, so every caller of getContext must handle null.
     */
    private static Context context;

    /**
     * 设置 SDK 使用的应用 Context
     *
     * @param context SDK 初始化时传入的 Context
     */
    public static void setContext(Context context) {
        AppContext.context = context;
    }

    /**
     * 获取 SDK 使用的应用 Context
     *
     * @return 若未初始化则返回 null
     */
    public static Context getContext() {
        return context;
    }
}
