/*
 * Signs a user in, first with a user id and token saved from an earlier login and otherwise
 * through the Tap login SDK. Both routes end in a server call whose callback classes lead to
 * dispatchLoginSuccess. That method stores the session, informs the caller and then starts the
 * anti-addiction kit. The constructor initialises both SDKs, so startLogin runs on an instance
 * that is already set up.
 */
package com.valmelor.android.flash.login;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.valmelor.android.flash.AccessToken;
import com.valmelor.android.flash.CompleteCallback;
import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.crypto.ApiClient;
import com.valmelor.android.flash.storage.GamePrefs;
import com.valmelor.android.flash.storage.ObjectCache;
import com.valmelor.android.flash.user.UserInfo;
import com.valmelor.android.flash.util.AppInfoUtil;
import com.valmelor.android.flash.util.StringUtil;

public final class SignInFlow {
    private final Activity activity;
    /**
     * Package-visible so the listener and callback classes can report failures to the caller.
     */
    final CompleteCallback<AccessToken> callback;

    public SignInFlow(Activity activity, CompleteCallback<AccessToken> callback) {
        this.activity = activity;
        this.callback = callback;

        initSdk();
    }

    public final void startLogin() {
        String userId = GamePrefs.getString("_USER_ID");
        String sessionId = GamePrefs.getString("_ACCESS_TOKEN");
        AccessToken accessToken = null;
        // Both saved values must be non-empty; if either is missing, the saved-token route is
        // skipped.
        if (!StringUtil.isEmpty(userId) &&
                !StringUtil.isEmpty(sessionId)) {
            accessToken = new AccessToken(userId, sessionId);
        }
        if (accessToken != null) {
            ApiClient.getApi().loginWithToken(accessToken.getId(), accessToken.getToken()).enqueue(new SavedTokenCallback(this));
        } else {
            // The listener is registered before the login screen is started so that the result
            // reaches this flow.
            TapLoginHelper.registerLoginCallback(new TapLoginListener(this));
            TapLoginHelper.startTapLogin(activity, "public_profile");
        }
    }

    static void dispatchLoginSuccess(SignInFlow flow, UserInfo userInfo) {
        Log.d("FlashGames", "dispatchLoginSuccess: " + userInfo);

        // Saving the id and token here lets the next startLogin take the saved-token route.
        ObjectCache.getInstance().put(userInfo);
        GamePrefs.putString("_USER_ID", userInfo.getUserId());
        GamePrefs.putString("_ACCESS_TOKEN", userInfo.getSessionId());

        FlashSdk.getInstance().onUserLogin();
        flow.callback.onSuccess(new AccessToken(userInfo.getUserId(), userInfo.getSessionId()));

        // Anti-addiction startup runs only after the caller has been told of success, and only
        // when the Tap SDK has a current profile.
        Profile profile = TapLoginHelper.getCurrentProfile();
        if (profile != null) {
            Log.d("SignInFlow", "checkAntiAddiction: " + profile);

            AntiAddictionUIKit.startup(flow.activity, profile.getUnionid(), true);
        }
    }

    private void initSdk() {
        String clientId = AppInfoUtil.getMetaDataString(activity, "FLASH_TAP_CLIENT_ID");
        TapLoginHelper.init(activity, clientId);
        Config aaConfig = new Config.Builder()
                .withClientId(clientId)
                .showSwitchAccount(false) // 是否支持切换账号
                .build();
        // Code 500 lets the game continue through enterGame; codes other than those handled here
        // are only logged.
        AntiAddictionUIKit.init(activity, aaConfig, (code, msg) -> {
            Log.d("SignInFlow", "onCallback: code = " + code + ", extras = " + msg);
            if (code == 1030 || code == 1050 || code == 9002) {
                // These codes close the game.
                Log.d("SignInFlow", "onCallback: exit.");
                activity.finish();
                System.exit(0);
            } else if (code == 500) {
                AntiAddictionUIKit.enterGame();
            }
        });
    }
}
