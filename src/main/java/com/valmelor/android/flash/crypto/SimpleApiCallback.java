package com.valmelor.android.flash.crypto;

/**
 * An ApiCallback for replies whose data is not needed.
 */
public abstract class SimpleApiCallback extends ApiCallback<Object> {

    @Override
    protected final void onSuccess(Object data) {
        onSuccess();
    }

    @Override
    protected final void onError(int code, String message) {
        onError(message);
    }

    protected abstract void onSuccess();

    protected abstract void onError(String message);
}
