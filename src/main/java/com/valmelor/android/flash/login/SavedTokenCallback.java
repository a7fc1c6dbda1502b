package com.valmelor.android.flash.login;

import com.valmelor.android.flash.crypto.ApiCallback;
import com.valmelor.android.flash.user.UserInfo;

/**
 * Handles the reply to a login made with the saved user id and session.
 */
final class SavedTokenCallback extends ApiCallback {
    final SignInFlow owner;

    SavedTokenCallback(SignInFlow owner) {
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(Object value) {
        UserInfo userInfo = (UserInfo) value;
        SignInFlow.dispatchLoginSuccess(owner, userInfo);
    }

    @Override
    protected final void onError(int code, String message) {
        final SignInFlow self = owner;
        self.callback.onFailure(code, message);
    }
}
