/*
 * Sends the crash logs left by CrashLogWriter to the backend and deletes each one the server
 * accepts. uploadCrashes checks the crash folder on the calling thread and, if it holds files,
 * hands a snapshot of the file list to UploadTask on a background thread. UploadTask reads each
 * file in turn, Base64-encodes it and posts it with OS and device strings.
 */
package com.valmelor.android.flash.crash;

import android.content.Context;

import com.valmelor.android.flash.crypto.ApiClient;
import com.valmelor.android.flash.crypto.ApiResult;
import com.valmelor.android.flash.util.ThreadUtil;
import com.valmelor.android.flash.util.FileUtil;
import com.valmelor.android.flash.util.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import retrofit2.Response;

final class CrashUploader {
    private final Context context;

    CrashUploader(Context context) {
        this.context = context;
    }

    public final void uploadCrashes() {
        File crashDir = new File(context.getExternalCacheDir(), "crash");
        if (!crashDir.exists()) return;

        File[] crashLogs = crashDir.listFiles();
        // A null or empty listing also ends here, so no background task is started when there is
        // nothing to send.
        if (crashLogs == null || crashLogs.length == 0) {
            return;
        }

        ThreadUtil.runInBackground(new UploadTask(crashLogs));
    }

    private static final class UploadTask implements Runnable {
        final String osVersion;
        final String deviceInfo;
        final File[] logFiles;

        /**
         * Builds the strings once per batch: with release 11 and API level 30, osVersion is 11(30)
         * and deviceInfo is the model followed by (11).
         */
        public UploadTask(File[] logFiles) {
            String version = android.os.Build.VERSION.RELEASE;
            this.osVersion = version + "(" + android.os.Build.VERSION.SDK_INT + ")";
            this.deviceInfo = android.os.Build.MODEL + "(" + version + ")";
            this.logFiles = logFiles;
        }

        @Override
        public final void run() {
            for (File logFile : logFiles) {
                String content;
                if (logFile.length() > 8192L) {
                    // Only the first 8 KB of a large log are sent.
                    FileInputStream fis = null;
                    try {
                        byte[] buf = new byte[8192];
                        fis = new FileInputStream(logFile);
                        // A single read fills at most the 8192-byte buffer, and the string is
                        // built from the byte count that read returns.
                        int length = fis.read(buf);
                        content = new String(buf, 0, length);
                    } catch (IOException ex) {
                        // A read failure uploads an empty string for that file rather than
                        // skipping it.
                        content = "";
                    } finally {
                        IoUtil.closeQuietly(fis);
                    }
                } else {
                    content = FileUtil.readFileToString(logFile);
                }

                // A single line with no trailing '=' characters.
                byte[] encode = android.util.Base64.encode(content.getBytes(StandardCharsets.UTF_8),
                        android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
                try {
                    Response<ApiResult> response = ApiClient.getApi().uploadCrashLog(new String(encode), deviceInfo, osVersion).execute();
                    // The file is deleted only when the HTTP call succeeds and the body reports
                    // result 0. Otherwise it stays in the folder for a later upload pass.
                    if (response.isSuccessful()) {
                        ApiResult apiResult = response.body();
                        if (apiResult != null &&
                                apiResult.getResult() == 0) {
                            logFile.delete();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
