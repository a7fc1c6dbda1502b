/*
 * Stand-in for the Tap sign-in service SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls. It signs the player in at once, with no account screen.
 */
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class TapLoginHelper {

    /** The player of this device, made once per process. */
    private static final String UNION_ID = UUID.randomUUID().toString();

    private static TapLoginResultCallback callback;

    private static Profile currentProfile;

    public static void init(Context context, String clientId) {
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    /** Signs the player in at once: a new token, delivered to the registered callback. */
    public static void startTapLogin(Activity activity, String... permissions) {
        currentProfile = new Profile(UNION_ID);
        callback.onLoginSuccess(new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
    }

    /** @return the signed-in player, or null before a sign-in */
    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public interface TapLoginResultCallback {

        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }
}
