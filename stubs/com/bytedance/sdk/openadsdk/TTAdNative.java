// Ad SDK stand-in: com.bytedance.sdk.openadsdk.TTAdNative, the banner request and its listener.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener);

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
