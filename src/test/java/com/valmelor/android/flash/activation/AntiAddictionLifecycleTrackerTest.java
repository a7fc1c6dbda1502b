/*
 * Tests that the anti-addiction kit counts the player as in game only after sign-in, and that
 * afterwards stopping and restarting the activity leaves and re-enters the game. Sign-in is driven
 * through SignInFlow against the test server, and its callback result is polled on the main
 * looper.
 */
package com.valmelor.android.flash.activation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.valmelor.android.flash.AccessToken;
import com.valmelor.android.flash.CompleteCallback;
import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.login.SignInFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionLifecycleTrackerTest {

    @Test
    public void foregroundAndBackgroundEnterAndLeaveTheGameOnlyOnceSignedIn() {
        // The README's order: the game's activity has started before initModules. A switch before
        // sign-in does not enter the game.
        TestGame.start();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        FlashSdk.getInstance().initModules();
        controller.stop();
        controller.restart();
        assertFalse(AntiAddictionUIKit.isInGame());

        // An array so the anonymous callback can set it; waitFor polls it.
        boolean[] signedIn = new boolean[1];
        new SignInFlow(controller.get(), new CompleteCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken result) {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(int code, String message) {
            }
        }).startLogin();
        // Login replies arrive on the main looper, which waitFor keeps running until the callback
        // fires.
        TestGame.waitFor(() -> signedIn[0]);
        // A successful sign-in also marks the SDK initialized.
        assertTrue(FlashSdk.getInstance().isInitialized());
        assertTrue(AntiAddictionUIKit.isInGame());

        // Once signed in, each stop leaves the game and each restart enters it again.
        controller.stop();
        assertFalse(AntiAddictionUIKit.isInGame());
        controller.restart();
        assertTrue(AntiAddictionUIKit.isInGame());
    }
}
