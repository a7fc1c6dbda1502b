/*
 * Stand-in for the Tap anti-addiction service SDK, which no package registry serves: a plain
 * replacement with only the members this SDK calls. Every player may play; it only keeps whether
 * the player is in the game.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

import java.util.Map;

public class AntiAddictionUIKit {

    /** The code that lets the player play. */
    public static final int CODE_LOGIN_SUCCESS = 500;

    private static Callback callback;

    private static boolean inGame;

    public static void init(Activity activity, Config config, Callback antiAddictionCallback) {
        callback = antiAddictionCallback;
    }

    /** Checks the player, here always allowed: reports code 500 to the callback given to init. */
    public static void startup(Activity activity, String userIdentifier, boolean useTapLogin) {
        callback.onCallback(CODE_LOGIN_SUCCESS, null);
    }

    public static void enterGame() {
        inGame = true;
    }

    public static void leaveGame() {
        inGame = false;
    }

    /** @return whether the player is in the game: entered and not left since */
    public static boolean isInGame() {
        return inGame;
    }

    public interface Callback {

        void onCallback(int code, Map<String, Object> extras);
    }
}
