/*
 * Stand-in for the Tap anti-addiction service SDK, which no package registry serves: a plain
 * replacement with only the members this SDK calls. Every player may play; it only keeps whether
 * the player is in the game.
 */
package com.tapsdk.antiaddiction;

public class Config {

    public static class Builder {

        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
