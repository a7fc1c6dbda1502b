/*
 * Stand-in for the device identifier (OAID) library, which no package registry serves: a plain
 * replacement with only the members this SDK calls. Its OAID is an id made once per process.
 */
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();
}
