/*
 * Writes a plain-text report for each uncaught exception into a crash folder of the external cache
 * directory, then hands the exception on. The report holds the time, the SDK and app versions, the
 * Android release and API level, and the device maker, model and CPU ABI, followed by the stack
 * trace. CrashUploader later reads the same folder.
 */
package com.valmelor.android.flash.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.DateFormat;

import com.valmelor.android.flash.SdkBuild;
import com.valmelor.android.flash.util.AppInfoUtil;
import com.valmelor.android.flash.util.IoUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

final class CrashLogWriter implements Thread.UncaughtExceptionHandler {
    private final Context context;
    /**
     * Handler that was the default before this one was installed; it may be null.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;

    CrashLogWriter(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // This is the same folder path that CrashUploader scans, so the two must stay in sync.
        File crashDir = new File(context.getExternalCacheDir(), "crash");
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        // The file is named by the current epoch milliseconds, so each crash in a separate
        // millisecond gets its own file.
        File logFile = new File(crashDir, System.currentTimeMillis() + ".log");

        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));
            writer.println("FlashGames Crash: ");
            writer.println(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            writer.print("SDK Version: ");
            writer.print(SdkBuild.getVersionCode());
            writer.print(" -- ");
            writer.println(SdkBuild.getVersionName());
            writer.print("App Version: ");
            writer.print(AppInfoUtil.getVersionCode(context));
            writer.print(" -- ");
            PackageManager packageManager = context.getPackageManager();
            String versionName;
            // If the package lookup fails, the report records 1.0.0 as the version name.
            try {
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "1.0.0";
            }
            writer.println(versionName);
            writer.print("Android Version: ");
            writer.print(Build.VERSION.RELEASE);
            writer.print(" -- ");
            writer.println(Build.VERSION.SDK_INT);
            writer.print("Vendor: ");
            writer.println(Build.MANUFACTURER);
            writer.print("Model: ");
            writer.println(Build.MODEL);
            writer.print("CPU ABI:");
            writer.println(Build.CPU_ABI);

            writer.println();
            throwable.printStackTrace(writer);

            // Pushes the buffered text out to the file before the process goes down.
            writer.flush();
        } catch (IOException ignored) {
            // Ignore.
        } finally {
            IoUtil.closeQuietly(writer);
        }

        // Chaining to the previous handler keeps the platform's normal crash behaviour. Without
        // one, the process is killed so it does not keep running after the failure.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
