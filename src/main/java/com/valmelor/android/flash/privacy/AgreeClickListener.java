/*
 * Click handler for the agree button that forwards to the fragment, which notifies its listener if
 * the host provided one.
 */
package com.valmelor.android.flash.privacy;

import android.view.View;

final class AgreeClickListener implements View.OnClickListener {
    final PrivacyPolicyFragment fragment;

    AgreeClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyPolicyFragment.notifyAgreed(fragment);
    }
}
