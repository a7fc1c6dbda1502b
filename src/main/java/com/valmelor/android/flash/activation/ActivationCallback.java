/*
 * Handles the reply to the activation request: on success it logs and sets the "ACTIVATED" flag in
 * GamePrefs, and on error it only logs the message.
 */
package com.valmelor.android.flash.activation;

import android.util.Log;

import com.valmelor.android.flash.crypto.SimpleApiCallback;
import com.valmelor.android.flash.storage.GamePrefs;

final class ActivationCallback extends SimpleApiCallback {

    @Override
    protected final void onSuccess() {
        Log.i("FlashGames", "上报激活事件成功");

        // 激活事件上报成功
        GamePrefs.setFlag("ACTIVATED");
    }

    @Override
    protected final void onError(String message) {
        Log.e("FlashGames", "上报激活事件失败，message：" + message);
    }
}
