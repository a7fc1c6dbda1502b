/*
 * Installs CrashLogWriter as the process-wide uncaught exception handler, keeping the previous
 * default handler so the crash still reaches it after logging.
 */
package com.valmelor.android.flash.crash;

import android.content.Context;

import com.valmelor.android.flash.activation.AppInitializer;

public final class CrashInitializer implements AppInitializer {
    @Override
    public final void init(Context context) {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogWriter(context, defaultHandler));
    }
}
