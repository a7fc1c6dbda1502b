/*
 * Stand-in for the device identifier (OAID) library, which no package registry serves: a plain
 * replacement with only the members this SDK calls. Its OAID is an id made once per process.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    private static final String OAID = UUID.randomUUID().toString();

    /** Answers the listener at once, with the OAID supported, and returns 0. */
    public static int InitSdk(Context context, boolean logOn, IdListener listener) {
        listener.onIds(true, () -> OAID);
        return 0;
    }

    public interface IdListener {

        void onIds(boolean supported, IdSupplier supplier);
    }
}
