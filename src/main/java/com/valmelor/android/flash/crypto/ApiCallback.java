package com.valmelor.android.flash.crypto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success is an HTTP success whose result is 0. Any other reply reaches onError with the server's
 * result and message (or the HTTP code and message when there is no body); a failed call reaches
 * onError with -1.
 */
public abstract class ApiCallback<T> implements Callback<ApiResult<T>> {

    @Override
    public final void onResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
        ApiResult<T> body = response.body();
        if (body == null) {
            onError(response.code(), response.message());
        } else if (response.isSuccessful() && body.getResult() == 0) {
            onSuccess(body.getData());
        } else {
            onError(body.getResult(), body.getMessage());
        }
    }

    @Override
    public final void onFailure(Call<ApiResult<T>> call, Throwable t) {
        onError(-1, String.valueOf(t.getMessage()));
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(int code, String message);
}
