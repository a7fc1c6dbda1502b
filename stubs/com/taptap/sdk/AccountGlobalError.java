/*
 * Stand-in for the Tap sign-in service SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls. It signs the player in at once, with no account screen.
 */
package com.taptap.sdk;

public class AccountGlobalError {

    private final int code;

    private final String message;

    public AccountGlobalError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
