/*
 * Handles the result of a banner express ad request for UploadFragment. A request error, or a null
 * or empty ad list, hides the ad container. Otherwise only the first ad is used: it is stored in
 * the fragment's adView, given a BannerAdInteractionListener and rendered. The container becomes
 * visible only later, from that listener's onRenderSuccess. Both callbacks return early when
 * fragment.isBindingReady() is false.
 */
package app.upload;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rallerel.app.databinding.FragmentUploadBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final UploadFragment fragment;

    public BannerLoadListener(UploadFragment uploadFragment) {
        this.fragment = uploadFragment;
    }

    public void onError(int code, String message) {
        final UploadFragment uploadFragment = fragment;
        if (!uploadFragment.isBindingReady()) {
            return;
        }
        Log.e("UploadFragment", "Banner ad onError: code=" + code + " msg=" + message);
        FragmentUploadBinding uploadBinding = uploadFragment.binding;
        Intrinsics.checkNotNull(uploadBinding);
        uploadBinding.adContainer.setVisibility(View.GONE);
    }

    public void onNativeExpressAdLoad(List list) {
        final UploadFragment uploadFragment = fragment;
        if (!uploadFragment.isBindingReady()) {
            return;
        }
        // The count is logged as null when the list itself is null.
        Log.d("UploadFragment", "Banner ad onNativeExpressAdLoad: count=" + (list != null ? Integer.valueOf(list.size()) : null));
        if (list == null || list.isEmpty()) {
            FragmentUploadBinding uploadBinding = uploadFragment.binding;
            Intrinsics.checkNotNull(uploadBinding);
            uploadBinding.adContainer.setVisibility(View.GONE);
            return;
        }
        TTNativeExpressAd ad = (TTNativeExpressAd) list.get(0);
        uploadFragment.adView = ad;
        // The listener is attached before render(), so the render success or failure reaches it.
        ad.setExpressInteractionListener(new BannerAdInteractionListener(uploadFragment, ad));
        ad.render();
        Log.d("UploadFragment", "Banner ad loaded, calling render()...");
    }
}
