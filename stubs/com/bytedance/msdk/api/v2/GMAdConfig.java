/*
 * Stand-in for the ad mediation network SDK, which no package registry serves: a plain replacement
 * with only the members this SDK calls, so that its ad code runs. It shows no real ads.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {

    private boolean openAdnTest;

    /** @return true when the network is asked for test ads instead of real ones */
    public boolean isOpenAdnTest() {
        return openAdnTest;
    }

    public static class Builder {

        private boolean openAdnTest;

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
            this.openAdnTest = openAdnTest;
            return this;
        }

        public GMAdConfig build() {
            GMAdConfig config = new GMAdConfig();
            config.openAdnTest = openAdnTest;
            return config;
        }
    }
}
