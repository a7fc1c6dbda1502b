/*
 * Holds the Android ID, OAID and UUID that OaidFetcher fills in and puts into ObjectCache;
 * SignInterceptor reads them back and adds them to signed requests.
 */
package com.valmelor.android.flash.device;

import com.valmelor.android.flash.storage.ObjectCache;
import com.valmelor.android.flash.util.StringUtil;

public final class DeviceIdentifier implements ObjectCache.Keyed {

    /**
     * 安卓ID
     */
    private String androidId;
    private String oaid;
    /**
     * 随机生成uuid
     */
    private String uuid;

    public void setAndroidId(String androidId) {this.androidId = androidId;}

    public void setOaid(String oaid) {this.oaid = oaid;}

    public void setUuid(String uuid) {this.uuid = uuid;}

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        // A null or empty OAID comes back as a fixed fallback string, so callers get a non-empty
        // value even when no OAID was supplied.
        return StringUtil.isEmpty(oaid) ? "fffffffffffffff" : oaid;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String cacheKey() {
        // SignInterceptor passes this same string to ObjectCache.get, so changing it stops
        // identifiers from reaching requests.
        return "_DEVICE_IDENTIFIER";
    }

    @Override
    public String toString() {
        return "DeviceIdentifier{" +
                "androidId='" + androidId + '\'' +
                ", oaid='" + oaid + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
