/*
 * Stand-in for the Tap sign-in service SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls. It signs the player in at once, with no account screen.
 */
package com.taptap.sdk;

public class Profile {

    private final String unionid;

    public Profile(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }
}
