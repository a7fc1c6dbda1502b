package com.valmelor.android.flash.crypto;

import android.content.Context;

import com.valmelor.android.flash.app.AppContext;
import com.valmelor.android.flash.network.JsonLogger;
import com.valmelor.android.flash.network.SignInterceptor;
import com.valmelor.android.flash.util.AppInfoUtil;
import com.valmelor.android.flash.util.ThreadUtil;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game's server client. Built once, after FlashSdk#init, on the server URL from the manifest
 * meta-data "FLASH_API_URL" (ending in "/"). Every form POST is signed and encrypted by
 * SignInterceptor; callbacks run on the main thread.
 */
public final class ApiClient {

    private static ApiService api;

    public static synchronized ApiService getApi() {
        if (api == null) {
            Context context = AppContext.getContext();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new JsonLogger());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new SignInterceptor(context))
                    .addInterceptor(logging)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(AppInfoUtil.getMetaDataString(context, "FLASH_API_URL"))
                    .client(client)
                    .callbackExecutor(ThreadUtil::runOnUiThread)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
