/*
 * Drives GameActivity from start to finish under Robolectric. It starts the test game with its
 * metadata, builds the activity, taps the consent button, then waits until the reward callback and
 * the activation flag have both landed. It then prints and checks what the game recorded. Last, it
 * sends the activity to the background and back, and checks that the anti-addiction in-game flag
 * follows it.
 */
package com.valmelor.android.flash.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.storage.GamePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the example game: the player agrees to the privacy policy and plays. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRunner {

    @Test
    public void playerAgreesSignsInAndSeesAds() {
        TestGame.start(TestGame.metaData());
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        View screen = game.getWindow().getDecorView();

        // This click is the player's consent. Sign-in and every ad below follow from
        // GameActivity.onAgreedPrivacyPolicy.
        TestGame.findText(screen, "同意").performClick();
        // showReward is the last call in showAds, so once rewarded is true the banner,
        // interstitial and reward fields have all been set.
        TestGame.waitFor(() -> game.rewarded && GamePrefs.isActivated());

        // The banner's view is a TextView that reads Ad, so searching for that text finds the
        // banner.
        View banner = TestGame.findText(screen, "Ad");
        System.out.println("signed-in user id: " + game.userId);
        System.out.println("activation recorded: " + GamePrefs.isActivated());
        System.out.println("banner on screen: " + (banner != null && banner.isShown()));
        System.out.println("interstitial ready: " + game.interstitialReady + ", reward ready: " + game.rewardReady);
        System.out.println("rewarded: " + game.rewarded);
        assertNotNull(game.userId);
        assertTrue(banner.isShown());
        assertTrue(game.interstitialReady && game.rewardReady);

        // The asserts below expect the in-game flag to be off while stopped and on again after
        // resume. Each value is read straight away because the flag is static, shared state.
        controller.pause().stop();
        boolean inGameInBackground = AntiAddictionUIKit.isInGame();
        System.out.println("in the game after going to the background: " + inGameInBackground);
        controller.restart().resume();
        boolean inGameBack = AntiAddictionUIKit.isInGame();
        System.out.println("in the game after coming back: " + inGameBack);
        assertFalse(inGameInBackground);
        assertTrue(inGameBack);
    }
}
