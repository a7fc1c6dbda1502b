/*
 * Receives the Tap login result for SignInFlow. A cancel reports code -1, and an error reports the
 * SDK's code and message to the caller. A success sends the Tap mac_key and access_token to the
 * backend, and TapTokenCallback turns the reply into a signed-in user.
 */
package com.valmelor.android.flash.login;

import android.util.Log;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.valmelor.android.flash.crypto.ApiClient;

import java.util.HashMap;

final class TapLoginListener implements TapLoginHelper.TapLoginResultCallback {
    final SignInFlow owner;

    TapLoginListener(SignInFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoginCancel() {
        Log.d("SignInFlow", "onLoginCancel: ");
        owner.callback.onFailure(-1, "User cancel.");
    }

    @Override
    public final void onLoginError(AccountGlobalError error) {
        Log.d("SignInFlow", "onLoginError: " + error.getMessage());
        owner.callback.onFailure(error.getCode(), error.getMessage());
    }

    @Override
    public final void onLoginSuccess(AccessToken token) {
        Log.d("SignInFlow", "onLoginSuccess: " + token);
        HashMap<String, String> params = new HashMap<>();
        params.put("mac_key", token.mac_key);
        params.put("access_token", token.access_token);

        ApiClient.getApi().loginWithTapToken(params).enqueue(new TapTokenCallback(owner));
    }
}
