/*
 * At app initialisation, collects the user agent, brand, model, API level, and app and SDK
 * versions into a new DeviceInfo, then puts it into ObjectCache for later requests to read.
 */
package com.valmelor.android.flash.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.valmelor.android.flash.SdkBuild;
import com.valmelor.android.flash.activation.AppInitializer;
import com.valmelor.android.flash.storage.ObjectCache;
import com.valmelor.android.flash.util.AppInfoUtil;

public final class DeviceInfoFetcher implements AppInitializer {

    @Override
    public void init(Context context) {
        Log.d("FlashGames", "fetching device info...");

        final var info = new DeviceInfo();
        // getDefaultUserAgent returns the default WebView user agent, which SignInterceptor later
        // sends as the User-Agent header.
        final var userAgent = WebSettings.getDefaultUserAgent(context);
        info.setUserAgent(userAgent);

        info.setBrand(Build.BRAND);
        info.setModel(Build.MODEL);

        info.setOsVersion(Build.VERSION.SDK_INT);
        info.setAppVersionCode(AppInfoUtil.getVersionCode(context));

        String versionName;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package manager cannot find this app's own package, the version name falls
            // back to "1.0.0" instead of staying null.
            versionName = "1.0.0";
        }
        info.setAppVersionName(versionName);
        info.setSdkVersionCode(SdkBuild.getVersionCode());

        ObjectCache.getInstance().put(info);
    }
}
