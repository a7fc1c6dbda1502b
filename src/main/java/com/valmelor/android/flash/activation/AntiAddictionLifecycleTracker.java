/*
 * Tells the anti-addiction UI kit when the app enters and leaves the foreground by counting
 * started activities. init registers the tracker on the Application. A count going from 0 to 1
 * calls enterGame, and a count returning to 0 calls leaveGame, each only when FlashSdk reports it
 * is initialized.
 */
package com.valmelor.android.flash.activation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.valmelor.android.flash.app.FlashSdk;

public final class AntiAddictionLifecycleTracker implements AppInitializer, Application.ActivityLifecycleCallbacks {

    /**
     * Activities started but not yet stopped since registration, for example A starts (1,
     * foreground), B starts (2), A stops (1), B stops (0, background).
     */
    private int startedCount = 0;

    @Override
    public final void init(Context context) {
        // Registering on the Application makes the callbacks cover every activity of the process.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedCount++;

        // 第一个 Activity 启动，说明应用从后台切换到前台
        if (startedCount == 1) {
            Log.d("FlashGames", "应用切换到前台");

            if (FlashSdk.getInstance().isInitialized()) {
                // 进入游戏
                AntiAddictionUIKit.enterGame();
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // An activity started before this tracker was registered stops at 0: that is still the
        // switch to the background, and the count stays at 0.
        startedCount = Math.max(0, startedCount - 1);

        // 最后一个 Activity 停止，说明应用从前台切换到后台
        if (startedCount == 0) {
            Log.d("FlashGames", "应用切换到后台");

            if (FlashSdk.getInstance().isInitialized()) {
                // 离开游戏
                AntiAddictionUIKit.leaveGame();
            }
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
