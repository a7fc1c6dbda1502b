/*
 * Tests SignInFlow against the local GameServer along three paths. The first is a fresh Tap
 * sign-in, then a second sign-in that reuses the saved session. The second is a saved session the
 * server rejects. The third covers the Tap listener's cancel and error callbacks. Result records
 * whichever CompleteCallback method fires, and the tests poll its fields with TestGame.waitFor.
 */
package com.valmelor.android.flash.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taptap.sdk.AccountGlobalError;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.valmelor.android.flash.AccessToken;
import com.valmelor.android.flash.CompleteCallback;
import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.storage.GamePrefs;
import com.valmelor.android.flash.storage.ObjectCache;
import com.valmelor.android.flash.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {

    private GameServer server;
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh Result: token
     * and message null, code 0.
     */
    private final Result result = new Result();

    @Before
    public void setUp() {
        server = TestGame.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tapSignInReachesTheServerThenSavesTheSessionAndEntersTheGame() {
        // The tap_login count is taken first, so the +1 check holds whatever the server has
        // already received.
        int tapLogins = server.received("user/tap_login").size();
        new SignInFlow(activity, result).startLogin();

        TestGame.waitFor(() -> result.token != null);
        assertEquals(tapLogins + 1, server.received("user/tap_login").size());
        // The cached UserInfo is the reference. The token id must equal its user id, the token
        // value its session id, and both saved prefs must match the same pair.
        UserInfo user = (UserInfo) ObjectCache.getInstance().get("_UserInfo");
        assertEquals(user.getUserId(), result.token.getId());
        assertEquals(user.getSessionId(), result.token.getToken());
        assertEquals(user.getUserId(), GamePrefs.getString("_USER_ID"));
        assertEquals(user.getSessionId(), GamePrefs.getString("_ACCESS_TOKEN"));
        // A successful sign-in is expected to leave the SDK initialized and the player marked in
        // the game.
        assertTrue(FlashSdk.getInstance().isInitialized());
        assertTrue(AntiAddictionUIKit.isInGame());

        Result again = new Result();
        new SignInFlow(activity, again).startLogin();

        TestGame.waitFor(() -> again.token != null);
        // An unchanged tap_login count shows the second sign-in skipped Tap. The next line checks
        // that it sent the saved session as the sessionid field to user/login.
        assertEquals(tapLogins + 1, server.received("user/tap_login").size());
        assertEquals(result.token.getToken(), TestGame.last(server.received("user/login")).fields.get("sessionid"));
        assertEquals(result.token.getId(), again.token.getId());
    }

    @Test
    public void rejectedSavedSessionReachesOnFailureWithTheServersCodeAndMessage() {
        // Seeding both prefs sends startLogin down the saved-session path. The server rejects the
        // session, and its code must reach onFailure unchanged.
        GamePrefs.putString("_USER_ID", "10001");
        GamePrefs.putString("_ACCESS_TOKEN", "expired-session");
        new SignInFlow(activity, result).startLogin();

        // Waits on message, not code, since message stays null until onFailure runs.
        TestGame.waitFor(() -> result.message != null);
        assertEquals(GameServer.SESSION_INVALID, result.code);
    }

    @Test
    public void cancelledOrFailedTapSignInReachesOnFailure() {
        // The listener is called directly, so no startLogin or server round trip takes place.
        TapLoginListener listener = new TapLoginListener(new SignInFlow(activity, result));

        listener.onLoginCancel();
        // A cancel is reported as code -1; its message is not checked.
        assertEquals(-1, result.code);

        listener.onLoginError(new AccountGlobalError(403, "denied"));
        assertEquals(403, result.code);
        assertEquals("denied", result.message);
    }

    /**
     * onSuccess and onFailure leave each other's fields alone. A second onFailure overwrites both
     * code and message, as the cancel-then-error test relies on.
     */
    private static final class Result implements CompleteCallback<AccessToken> {
        AccessToken token;
        int code;
        String message;

        @Override
        public void onSuccess(AccessToken token) {
            this.token = token;
        }

        @Override
        public void onFailure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
