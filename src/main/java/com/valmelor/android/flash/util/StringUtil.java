package com.valmelor.android.flash.util;

/// 字符串实用工具
public final class StringUtil {

    /// 判断一个字符串是否为 null 或者为 ""
    ///
    /// # 参数
    ///
    /// * string  - 待检查的字符串
    ///
    /// # 返回
    ///
    /// 如果字符串为 null 或为空，则返回 true，否则返回 false
    public static boolean isEmpty(CharSequence string) {
        // Whitespace counts as content here, so " " is not empty, while isNotBlank(" ") is false.
        return string == null || string.length() == 0;
    }

    /// 判断一个字符串是否含有非空白字符
    ///
    /// # 参数
    ///
    /// * string - 待检查的字符串
    ///
    /// # 返回
    ///
    /// 如果字符串含有非空白字符，则返回 true，否则返回 false
    public static boolean isNotBlank(String string) {
        int length;

        if (string == null || (length = string.length()) == 0) {
            return false;
        }

        for (int i = 0; i < length; i++) {

            // Character.isWhitespace does not count U+00A0 (no-break space), so a string of only
            // those is treated as not blank.
            if (!Character.isWhitespace(string.charAt(i))) {
                return true;
            }
        }

        return false;
    }
}
