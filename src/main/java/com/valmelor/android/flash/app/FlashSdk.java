/*
 * Singleton SDK bootstrap that runs in two steps. init stores the context, starts JLibrary and
 * publishes the context through AppContext. initModules then sets up ads and runs a fixed list of
 * AppInitializer modules, and it does nothing unless init ran first. The initialized flag is
 * separate from both steps and is set only by onUserLogin or markInitialized.
 */
package com.valmelor.android.flash.app;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.valmelor.android.flash.ads.AdManager;
import com.valmelor.android.flash.activation.ActivationReporter;
import com.valmelor.android.flash.activation.AntiAddictionLifecycleTracker;
import com.valmelor.android.flash.activation.AppInitializer;
import com.valmelor.android.flash.crash.CrashInitializer;
import com.valmelor.android.flash.crash.CrashUploadInitializer;
import com.valmelor.android.flash.device.DeviceInfoFetcher;
import com.valmelor.android.flash.device.OaidFetcher;

import java.util.ArrayList;
import java.util.List;

public final class FlashSdk {

    private Context appContext;
    private boolean initialized;

    private FlashSdk() {
    }

    public static FlashSdk getInstance() {
        return Holder.INSTANCE;
    }

    public final void init(Context context) {
        this.appContext = context;
        try {
            // A failure here is logged and swallowed, so the context is still published and init
            // completes.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            Log.e("FlashGames", "JLibrary.InitEntry error.", e);
        }
        AppContext.setContext(context);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void initModules() {
        if (appContext == null) {
            return;
        }
        AdManager.getInstance().initAds(appContext);

        List<AppInitializer> initializers = new ArrayList<>();
        initializers.add(new CrashInitializer());
        initializers.add(new DeviceInfoFetcher());
        // One OaidFetcher is shared with ActivationReporter and CrashUploadInitializer. It is
        // added to the list before both, so its init runs first.
        OaidFetcher oaidFetcher = new OaidFetcher();
        initializers.add(oaidFetcher);
        initializers.add(new ActivationReporter(oaidFetcher));
        initializers.add(new CrashUploadInitializer(oaidFetcher));
        initializers.add(new AntiAddictionLifecycleTracker());

        // Modules are initialized in list order, and an exception thrown by one init stops the
        // ones after it.
        for (int i = 0; i < initializers.size(); i++) {
            initializers.get(i).init(appContext);
        }
    }

    /**
     * SignInFlow calls this when a player has signed in; it marks the SDK initialized.
     */
    public final void onUserLogin() {
        markInitialized();
    }

    public final void markInitialized() {
        this.initialized = true;
    }

    private static final class Holder {
        private static final FlashSdk INSTANCE = new FlashSdk();
    }
}
