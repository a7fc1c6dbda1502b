/*
 * Stand-in for the Tap sign-in service SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls. It signs the player in at once, with no account screen.
 */
package com.taptap.sdk;

public class AccessToken {

    public final String mac_key;

    public final String access_token;

    public AccessToken(String macKey, String accessToken) {
        this.mac_key = macKey;
        this.access_token = accessToken;
    }
}
