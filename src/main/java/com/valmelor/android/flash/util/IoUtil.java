package com.valmelor.android.flash.util;

import java.io.Closeable;
import java.io.IOException;

/// IO 实用工具
public final class IoUtil {

    /// 关闭流，忽略 null 与关闭时的异常
    ///
    /// # 参数
    ///
    /// * closeable - 待关闭的流，可为 null
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException ignored) {
            // Ignore.
        }
    }
}
