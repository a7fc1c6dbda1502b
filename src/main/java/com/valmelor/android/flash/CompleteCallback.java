package com.valmelor.android.flash;

/**
 * 游戏传入的结果回调
 *
 * @param <T> 成功时的结果类型
 */
public interface CompleteCallback<T> {

    void onSuccess(T result);

    /**
     * @param code    错误码，例如用户取消为 -1，或游戏服务器返回的 result
     * @param message 错误信息
     */
    void onFailure(int code, String message);
}
