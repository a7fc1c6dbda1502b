/*
 * Builds the DeviceIdentifier at start-up: the Android ID and UUID come synchronously from
 * preferences or the platform, while the OAID comes from MdidSdkHelper. For two unsupported-device
 * return codes the OAID is resolved on the spot; otherwise it arrives through the listener. Both
 * completion paths cache the identifiers, run each queued Refresher and set ready. After that,
 * addCallback runs new refreshers at once instead of queuing them.
 */
package com.valmelor.android.flash.device;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IdSupplier;
import com.valmelor.android.flash.activation.AppInitializer;
import com.valmelor.android.flash.activation.Refresher;
import com.valmelor.android.flash.storage.GamePrefs;
import com.valmelor.android.flash.storage.ObjectCache;
import com.valmelor.android.flash.util.StringUtil;

import java.util.ArrayList;
import java.util.UUID;

public final class OaidFetcher implements AppInitializer {

    private final ArrayList<Refresher> callbacks;
    private boolean ready;

    public OaidFetcher() {
        this.callbacks = new ArrayList<>(2);
        this.ready = false;
    }

    @Override
    public void init(Context context) {
        final var ids = new DeviceIdentifier();

        // Cache Android ID
        var androidId = GamePrefs.getStringOrNull("_DEVICE_ANDROID_ID");
        if (androidId == null) {
            androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty Android ID is replaced by the fallback string but not stored, so the next
            // start queries Settings.Secure again.
            if (StringUtil.isEmpty(androidId)) {
                androidId = "fffffffffffffff";
            } else {
                GamePrefs.putString("_DEVICE_ANDROID_ID", androidId);
            }
        }
        ids.setAndroidId(androidId);

        // Cache UUID
        var uuid = GamePrefs.getStringOrNull("_DEVICE_UUID");
        // The UUID is generated once and persisted, so later starts reuse the stored value.
        if (StringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            GamePrefs.putString("_DEVICE_UUID", uuid);
        }
        ids.setUuid(uuid);

        // Fetch OAID.
        final var code = MdidSdkHelper.InitSdk(context, true,
                (supported, supplier) -> onOaidFetched(ids, supported, supplier));
        // The device or its manufacturer does not support OAID.
        if (code == 1008612 || code == 1008611) {
            // For these two codes the completion steps of onOaidFetched are done here, using the
            // fallback OAID.
            Log.e("FlashGames", "获取OAID失败，设备或厂商不支持");
            ids.setOaid("fffffffffffffff");
            ObjectCache.getInstance().put(ids);
            for (var cb : callbacks) {
                if (cb != null) {
                    cb.refresh();
                }
            }
            ready = true;
        }
    }

    public void addCallback(Refresher refresher) {
        if (ready) {
            refresher.refresh();
        } else {
            callbacks.add(refresher);
        }
    }

    private void onOaidFetched(DeviceIdentifier ids, boolean supported, IdSupplier supplier) {
        // With a null supplier the OAID stays unset, and getOaid then reports the fallback string.
        if (supplier != null) {
            final var oaid = supplier.getOAID();
            Log.d("FlashGames", "Fetch OAID success, oaid: " + oaid);
            ids.setOaid(oaid);
        }
        ObjectCache.getInstance().put(ids);
        for (var cb : callbacks) {
            if (cb != null) {
                cb.refresh();
            }
        }
        ready = true;
    }
}
