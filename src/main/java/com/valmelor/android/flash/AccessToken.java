/*
 * Immutable pair of a user ID and a session token, set once in the constructor and only read back
 * through getters.
 */
package com.valmelor.android.flash;

/**
 * 登录成功后交给游戏的凭证：用户 ID 与会话 ID
 */
public final class AccessToken {

    private final String id;

    private final String token;

    public AccessToken(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
