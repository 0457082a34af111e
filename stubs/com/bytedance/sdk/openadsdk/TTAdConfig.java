// Ad SDK stand-in: com.bytedance.sdk.openadsdk.TTAdConfig; the stand-in needs none of the values.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
