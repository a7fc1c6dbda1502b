/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api;

public class AdError {

    public final int code;

    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
