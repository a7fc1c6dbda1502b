package com.valmelor.android.flash.activation;

import android.content.Context;

/// 应用初始化器
public interface AppInitializer {

    /// 对应用进行初始化
    ///
    /// # 参数
    ///
    /// * context - 应用上下文
    void init(Context context);
}
