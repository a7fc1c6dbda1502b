/*
 * A minimal host activity. onCreate initializes the SDK with the application context and places
 * the privacy fragment over the content view. The fragment's listener calls drive the rest:
 * agreeing removes the dialog, starts the modules and signs in. A successful sign-in leads to
 * showAds, which loads and shows each ad format in turn. Package-private fields record each
 * outcome for the tests to read.
 */
package com.valmelor.android.flash.example;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valmelor.android.flash.AccessToken;
import com.valmelor.android.flash.CompleteCallback;
import com.valmelor.android.flash.ads.AdManager;
import com.valmelor.android.flash.app.FlashSdk;
import com.valmelor.android.flash.login.SignInFlow;
import com.valmelor.android.flash.privacy.PrivacyPolicyFragment;

/**
 * Example: the part a game writes. It starts the SDK and asks for privacy consent; once the
 * player agrees it starts the SDK's modules and signs the player in, then shows ads.
 */
public class GameActivity extends FragmentActivity implements PrivacyPolicyFragment.PrivacyPolicyListener {

    /**
     * One kept instance, so the same object added in onCreate can be removed once the player
     * agrees.
     */
    private final PrivacyPolicyFragment privacyDialog = new PrivacyPolicyFragment();

    /** What the game saw, for the example's runner to print. */
    String userId;
    /**
     * Stays null unless sign-in fails, then holds "code: message".
     */
    String signInFailure;
    boolean interstitialReady;
    boolean rewardReady;
    boolean rewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlashSdk.getInstance().init(getApplicationContext());
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, privacyDialog).commit();
    }

    @Override
    public void onAgreedPrivacyPolicy() {
        getSupportFragmentManager().beginTransaction().remove(privacyDialog).commit();
        // Modules start only on this path, so a player who rejects never reaches them.
        FlashSdk.getInstance().initModules();
        new SignInFlow(this, new CompleteCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken token) {
                userId = token.getId();
                showAds();
            }

            @Override
            public void onFailure(int code, String message) {
                signInFailure = code + ": " + message;
            }
        }).startLogin();
    }

    @Override
    public void onRejectPrivacyPolicy() {
        // PrivacyPolicyFragmentTest checks isFinishing to confirm this path.
        finish();
    }

    private void showAds() {
        AdManager ads = AdManager.getInstance();
        ads.loadBanner(this);

        ads.loadInterstitial(this);
        // Readiness is read between load and show, because GMInterstitialFullAd and GMRewardAd set
        // ready back to false when shown.
        interstitialReady = ads.isInterstitialReady();
        ads.showInterstitial(this);

        ads.loadReward(this);
        rewardReady = ads.isRewardReady();
        // The runner waits on this flag to know the whole ad sequence has finished.
        ads.showReward(this, () -> rewarded = true);
    }
}
