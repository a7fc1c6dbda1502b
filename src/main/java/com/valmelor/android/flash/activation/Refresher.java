package com.valmelor.android.flash.activation;

/// 刷新器
public interface Refresher {

    /// 刷新内容
    void refresh();
}
