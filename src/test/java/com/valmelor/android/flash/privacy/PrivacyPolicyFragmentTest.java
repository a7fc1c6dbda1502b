/*
 * Checks the privacy fragment as hosted by GameActivity. Tapping the reject button must finish the
 * host through its listener. The policy link in the dialog text must be a ClickableSpan that
 * starts a VIEW intent for the policy page. setUp shows a fresh activity with the dialog for each
 * test.
 */
package com.valmelor.android.flash.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.valmelor.android.flash.TestGame;
import com.valmelor.android.flash.example.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

    private GameActivity game;
    private View screen;

    @Before
    public void setUp() {
        TestGame.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        screen = game.getWindow().getDecorView();
    }

    @Test
    public void rejectReachesTheHostsListener() {
        // Checking first proves the later isFinishing comes from the click.
        assertFalse(game.isFinishing());

        TestGame.findText(screen, "拒绝").performClick();

        assertTrue(game.isFinishing());
    }

    @Test
    public void policyLinkOpensThePolicyInTheBrowser() {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the search string, so the TextView
        // holding the link is found by the link text alone.
        screen.findViewsWithText(views, "《隐私政策》", View.FIND_VIEWS_WITH_TEXT);
        TextView content = (TextView) views.get(0);
        Spanned text = (Spanned) content.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // The span covers the link text plus the trailing 。, so the first ClickableSpan is pinned
        // to the policy link.
        assertEquals("《隐私政策》。", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        // onClick is called directly with the TextView, so no touch coordinates are needed.
        link.onClick(content);

        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the shadow.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://policy.example/privacy.html", intent.getDataString());
    }
}
