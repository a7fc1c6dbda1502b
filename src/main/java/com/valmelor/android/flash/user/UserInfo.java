/*
 * Login reply decoded from the game's server and stored in ObjectCache.
 */
package com.valmelor.android.flash.user;

import com.valmelor.android.flash.storage.ObjectCache;

/**
 * 游戏服务器返回的已登录用户
 */
public final class UserInfo implements ObjectCache.Keyed {

    private String userId;

    private String sessionId;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String cacheKey() {
        // A constant key, so each newly cached UserInfo replaces the previous one.
        return "_UserInfo";
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "userId='" + userId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
