/*
 * Clickable, underlined span over the policy title in the privacy text; it opens the policy page
 * in another app with a view intent.
 */
package com.valmelor.android.flash.privacy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class PrivacyLinkSpan extends ClickableSpan {
    final PrivacyPolicyFragment fragment;

    PrivacyLinkSpan(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://policy.example/privacy.html"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception, such as when no app can handle the intent, is swallowed, so the tap just
        // does nothing.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setColor(PrivacyPolicyFragment.linkColor);
        tp.setUnderlineText(true);
    }
}
