/*
 * Plain holder for device and app version data: DeviceInfoFetcher fills it once at start-up and
 * caches it, and SignInterceptor reads it back to add default request parameters and the
 * User-Agent header.
 */
package com.valmelor.android.flash.device;

import com.valmelor.android.flash.storage.ObjectCache;

public final class DeviceInfo implements ObjectCache.Keyed {

    private String userAgent;

    private String brand;

    private String model;

    /**
     * Set from Build.VERSION.SDK_INT by DeviceInfoFetcher, so it is the platform API level, not a
     * release name.
     */
    private int osVersion;

    private long appVersionCode;

    private String appVersionName;

    /**
     * Version of this SDK itself, taken from SdkBuild, and kept apart from the host app's version
     * code and name.
     */
    private int sdkVersionCode;

    public void setBrand(String brand) {this.brand = brand;}

    public void setModel(String model) {this.model = model;}

    public void setUserAgent(String userAgent) {this.userAgent = userAgent;}

    public String getModel() { return model; }

    public int getOsVersion() {return osVersion;}

    public int getSdkVersionCode() {return sdkVersionCode;}

    public String getUserAgent() {return userAgent;}

    @Override
    public String cacheKey() {
        // Must match the string SignInterceptor passes to ObjectCache.get, or the device
        // parameters and the User-Agent header are skipped without any error.
        return "_DEVICE_INFO";
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "userAgent='" + userAgent + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", osVersion=" + osVersion +
                ", appVersionCode=" + appVersionCode +
                ", appVersionName='" + appVersionName + '\'' +
                ", sdkVersionCode=" + sdkVersionCode +
                '}';
    }

    public void setOsVersion(int version) {
        this.osVersion = version;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getBrand() { return brand; }

    public void setAppVersionCode(long versionCode) {
        this.appVersionCode = versionCode;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setAppVersionName(String versionName) {
        this.appVersionName = versionName;
    }
}
