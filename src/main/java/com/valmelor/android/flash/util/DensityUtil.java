package com.valmelor.android.flash.util;

import android.content.res.Resources;

/// 尺寸转换辅助类
public final class DensityUtil {

    /// 将 dp 单位的浮点数值转换为对应的 px 整型数值
    ///
    /// # 参数
    ///
    /// * value - 需要转换的 dp 单位的浮点数值
    ///
    /// # 返回
    ///
    /// 转换后的 px 整型数值
    public static int dpToPx(float value) {
        // Uses the system display density, not an activity's configuration.
        float scale = Resources.getSystem().getDisplayMetrics().density;

        // 四舍五入为整型数据
        return (int) (value * scale + 0.5f);
    }
}
