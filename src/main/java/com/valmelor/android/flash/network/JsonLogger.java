/*
 * Logger for OkHttp's logging interceptor: only in debug builds or when the tag is loggable at
 * DEBUG, it pretty-prints JSON objects with two-space indentation and logs everything else
 * unchanged.
 */
package com.valmelor.android.flash.network;

import android.util.Log;

import com.valmelor.android.flash.SdkBuild;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public final class JsonLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        if (!(SdkBuild.DEBUG || Log.isLoggable("FlashGames", Log.DEBUG))) {
            return;
        }

        final var isJson = (message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"));
        if (isJson) {
            try {
                final var jsonObject = new JSONObject(message);
                Log.d("FlashGames", jsonObject.toString(2));
            } catch (Exception notAnObject) {
                Log.d("FlashGames", message);
            }
        } else {
            Log.d("FlashGames", message);
        }
    }
}
