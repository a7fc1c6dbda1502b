/*
 * Sends the activation report at most once per run of checks: init skips everything when GamePrefs
 * already reports activation, otherwise it waits for the OAID fetcher's callback before sending,
 * and ActivationCallback handles the reply.
 */
package com.valmelor.android.flash.activation;

import android.content.Context;

import com.valmelor.android.flash.crypto.ApiClient;
import com.valmelor.android.flash.device.OaidFetcher;
import com.valmelor.android.flash.storage.GamePrefs;

import java.util.Collections;
import java.util.Map;

public final class ActivationReporter implements AppInitializer {

    private final OaidFetcher oaidFetcher;

    public ActivationReporter(OaidFetcher oaidFetcher) {
        this.oaidFetcher = oaidFetcher;
    }

    @Override
    public final void init(Context context) {
        // 检查是否已上报过激活事件
        if (GamePrefs.isActivated()) {
            return;
        }

        // 等待回调后，再上报激活事件
        oaidFetcher.addCallback(this::reportActivation);
    }

    /**
     * Runs when the fetcher invokes it, which is after the check in init, so the flag is read
     * again at that point.
     */
    private void reportActivation() {
        // 再次检查是否已上报过激活事件
        if (GamePrefs.isActivated()) {
            return;
        }

        // The request carries no fields: an empty immutable map is sent.
        Map<String, String> requestFields = Collections.emptyMap();

        ApiClient.getApi()
                .activate(requestFields)
                .enqueue(new ActivationCallback());
    }
}
