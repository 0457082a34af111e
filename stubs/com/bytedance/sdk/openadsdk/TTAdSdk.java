// Ad SDK stand-in: com.bytedance.sdk.openadsdk.TTAdSdk. It initialises at once and answers every banner request with one
// placeholder ad, a plain view with the word "AD".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return context -> (slot, listener) ->
                listener.onNativeExpressAdLoad(Collections.singletonList(new PlaceholderExpressAd(context, slot)));
    }
}
