package com.valmelor.android.flash.crypto;

/**
 * The game's server reply: result 0 is success, any other value an error described by message.
 *
 * @param <T> the type of data
 */
public final class ApiResult<T> {

    private int result;

    private String message;

    private T data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
