/*
 * Drives AdManager's banner, interstitial and rewarded ads against the test server, checking
 * placement, readiness and the ad/show, ad/click and ad/complete reports. setUp starts the SDK
 * with every ad setting and gives each test a fully set-up activity; events counts one path's
 * requests by ad_type. Because the counts are exact, each test must produce exactly the reports it
 * expects.
 */
package com.valmelor.android.flash.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.valmelor.android.flash.SdkBuild;
import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.app.FlashSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * A singleton, so load and ready state lives outside the test instance.
     */
    private final AdManager ads = AdManager.getInstance();
    private GameServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = TestGame.start();
        FlashSdk.getInstance().initModules();
        // setup() takes the activity through create, start and resume, so its content frame exists
        // for the banner.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void adNetworkTestModeFollowsTheDebugBuild() {
        // The mediation SDK's global config, filled in during initModules, must have ad-network
        // test mode on only in a debug build.
        assertEquals(SdkBuild.DEBUG, GMMediationAdSdk.getConfig().isOpenAdnTest());
    }

    @Test
    public void bannerShowsAtTheBottomOfTheContentReportsShowAndClickAndIsDestroyed() {
        ads.loadBanner(activity);

        FrameLayout content = activity.findViewById(android.R.id.content);
        // The banner is expected to be the last child added to the content frame.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // One click gives exactly one show report and one click report.
        banner.performClick();
        TestGame.waitFor(() -> events("ad/show", "Banner") == 1 && events("ad/click", "Banner") == 1);

        ads.destroyBanner(activity);
        assertEquals(-1, content.indexOfChild(banner));
    }

    @Test
    public void interstitialIsReadyAfterLoadAndShownOnce() {
        assertFalse(ads.isInterstitialReady());
        ads.loadInterstitial(activity);
        assertTrue(ads.isInterstitialReady());

        // The second call must do nothing because the first one used up the ad, so only one
        // complete is sent.
        ads.showInterstitial(activity);
        ads.showInterstitial(activity);

        assertFalse(ads.isInterstitialReady());
        TestGame.waitFor(() -> events("ad/complete", "InterstitialAd") == 1);
        assertEquals(1, events("ad/show", "InterstitialAd"));
    }

    @Test
    public void rewardCallsTheListenerOfTheLatestShowOnReward() {
        List<String> rewarded = new ArrayList<>();
        // Shown before any load: this listener must never be called.
        ads.showReward(activity, () -> rewarded.add("before load"));
        ads.loadReward(activity);
        assertTrue(ads.isRewardReady());

        ads.showReward(activity, () -> rewarded.add("latest"));

        // Only the listener passed with the show after loading is called.
        assertEquals(List.of("latest"), rewarded);
        assertFalse(ads.isRewardReady());
        TestGame.waitFor(() -> events("ad/show", "RewardVideo") == 1 && events("ad/complete", "RewardVideo") == 1);
    }

    /**
     * Counts the requests to path whose ad_type equals adType; for example, with two Banner shows
     * and one RewardVideo show, events("ad/show", "Banner") is 2.
     */
    private int events(String path, String adType) {
        int count = 0;
        for (GameServer.Request request : server.received(path)) {
            if (adType.equals(request.fields.get("ad_type"))) {
                count++;
            }
        }
        return count;
    }
}
