/*
 * Click handler for the reject button that forwards to the fragment, which tells its listener if
 * the host provided one.
 */
package com.valmelor.android.flash.privacy;

import android.view.View;

final class RejectClickListener implements View.OnClickListener {
    final PrivacyPolicyFragment fragment;

    RejectClickListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyPolicyFragment.notifyRejected(fragment);
    }
}
