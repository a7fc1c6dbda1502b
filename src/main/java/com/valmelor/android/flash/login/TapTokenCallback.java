/*
 * Handles the backend reply after a Tap token exchange, the same way SavedTokenCallback does. A
 * returned user goes through dispatchLoginSuccess, and an error code and message go to the caller.
 */
package com.valmelor.android.flash.login;

import com.valmelor.android.flash.crypto.ApiCallback;
import com.valmelor.android.flash.user.UserInfo;

final class TapTokenCallback extends ApiCallback<UserInfo> {
    final SignInFlow owner;

    TapTokenCallback(SignInFlow owner) {
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(UserInfo userInfo) {
        SignInFlow.dispatchLoginSuccess(owner, userInfo);
    }

    @Override
    protected final void onError(int code, String message) {
        owner.callback.onFailure(code, message);
    }
}
