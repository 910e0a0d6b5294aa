// Stand-in for the CSJ/GroMore ad SDK's init configuration (com.bytedance.sdk.openadsdk.TTAdConfig);
// it holds the app id only. Pays nothing.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
