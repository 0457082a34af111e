// Ad SDK stand-in: the one placeholder banner the stand-in serves, a TextView "AD" whose render always succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class PlaceholderExpressAd implements TTNativeExpressAd {
    private final TextView view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    PlaceholderExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds at once with the slot size; the SDK renders asynchronously and can report
     * onRenderFail.
     */
    @Override
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
