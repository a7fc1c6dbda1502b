/*
 * Handles the server's reply to a saved-token login. Success goes through SignInFlow's shared
 * success path, while an error goes straight to the caller's callback without trying Tap login.
 */
package com.valmelor.android.flash.login;

import com.valmelor.android.flash.crypto.ApiCallback;
import com.valmelor.android.flash.user.UserInfo;

final class SavedTokenCallback extends ApiCallback<UserInfo> {
    final SignInFlow owner;

    SavedTokenCallback(SignInFlow owner) {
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
