/*
 * Schedules an upload of stored crash logs for when the OAID fetcher runs its callbacks, so each
 * upload waits for that fetcher; init itself sends nothing.
 */
package com.valmelor.android.flash.crash;

import android.content.Context;

import com.valmelor.android.flash.activation.AppInitializer;
import com.valmelor.android.flash.device.OaidFetcher;

public final class CrashUploadInitializer implements AppInitializer {
    private final OaidFetcher oaidFetcher;

    public CrashUploadInitializer(OaidFetcher oaidFetcher) {
        this.oaidFetcher = oaidFetcher;
    }

    @Override
    public final void init(Context context) {
        oaidFetcher.addCallback(() -> new CrashUploader(context).uploadCrashes());
    }
}
