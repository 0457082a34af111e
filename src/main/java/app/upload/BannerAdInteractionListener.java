/*
 * Reflects the display callbacks of one banner express ad in the upload fragment's ad container.
 * BannerLoadListener creates it for the first loaded ad and attaches it before calling render(),
 * so the render outcome arrives here. Every callback first returns when fragment.isBindingReady()
 * is false, and only then reads fragment.binding, which Intrinsics.checkNotNull makes throw if it
 * is null. A render failure or a missing ad view hides the container, while a successful render
 * swaps the ad view into the container and shows it.
 */
package app.upload;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rallerel.app.databinding.FragmentUploadBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final UploadFragment fragment;
    /**
     * Supplies the fallback view when onRenderSuccess is handed a null view.
     */
    public final TTNativeExpressAd ad;

    public BannerAdInteractionListener(UploadFragment uploadFragment, TTNativeExpressAd expressAd) {
        this.fragment = uploadFragment;
        this.ad = expressAd;
    }

    /**
     * Clicks and impressions are only logged; the container is left as it is.
     */
    public void onAdClicked(View view, int type) {
        final UploadFragment uploadFragment = fragment;
        if (!uploadFragment.isBindingReady()) {
            return;
        }
        Log.d("UploadFragment", "Banner onAdClicked");
    }

    public void onAdShow(View view, int type) {
        final UploadFragment uploadFragment = fragment;
        if (!uploadFragment.isBindingReady()) {
            return;
        }
        Log.d("UploadFragment", "Banner onAdShow");
    }

    public void onRenderFail(View view, String message, int code) {
        final UploadFragment uploadFragment = fragment;
        if (!uploadFragment.isBindingReady()) {
            return;
        }
        Log.e("UploadFragment", "Banner onRenderFail: code=" + code + " msg=" + message);
        FragmentUploadBinding uploadBinding = uploadFragment.binding;
        Intrinsics.checkNotNull(uploadBinding);
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        uploadBinding.adContainer.setVisibility(View.GONE);
    }

    public void onRenderSuccess(View view, float width, float height) {
        final UploadFragment uploadFragment = fragment;
        if (!uploadFragment.isBindingReady()) {
            return;
        }
        Log.d("UploadFragment", "Banner onRenderSuccess: viewNull=" + (view == null) + " w=" + width + " h=" + height);
        TTNativeExpressAd expressAd = ad;
        // The callback's view may be null, so the ad's own express view is tried next. The
        // container is hidden only when both are null.
        if (view == null) {
            view = expressAd.getExpressAdView();
        }
        boolean isNull = view == null;
        Log.d("UploadFragment", "Banner expressAdView isNull=" + isNull);
        if (view == null) {
            FragmentUploadBinding hideBinding = uploadFragment.binding;
            Intrinsics.checkNotNull(hideBinding);
            hideBinding.adContainer.setVisibility(View.GONE);
            return;
        }
        FragmentUploadBinding clearBinding = uploadFragment.binding;
        Intrinsics.checkNotNull(clearBinding);
        // Clearing first keeps a view from an earlier render from staying in the container under
        // the new one.
        clearBinding.adContainer.removeAllViews();
        // Full width, with the height taken from the ad view's own measurement.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        );
        FragmentUploadBinding addBinding = uploadFragment.binding;
        Intrinsics.checkNotNull(addBinding);
        addBinding.adContainer.addView(view, layoutParams);
        FragmentUploadBinding showBinding = uploadFragment.binding;
        Intrinsics.checkNotNull(showBinding);
        showBinding.adContainer.setVisibility(View.VISIBLE);
    }
}
