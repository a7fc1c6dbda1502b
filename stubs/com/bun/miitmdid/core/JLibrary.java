/*
 * Stand-in for the device identifier (OAID) library, which no package registry serves: a plain
 * replacement with only the members this SDK calls. Its OAID is an id made once per process.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
