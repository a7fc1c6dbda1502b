/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {

    public static class Builder {

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
