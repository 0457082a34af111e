/*
 * Receives the banner load result for HomeFragment. It does nothing once the fragment's view is
 * gone, hides the ad container on error or when no ad arrives, and otherwise hands the first ad to
 * a BannerAdListener and renders it.
 */
package app.upload;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final HomeFragment fragment;

    public BannerAdLoadListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onError(int code, String message) {
        HomeFragment homeFragment = this.fragment;
        if (!homeFragment.isViewAlive()) {
            return;
        }
        Log.e("HomeFragment", "Banner ad onError: code=" + code + " msg=" + message);
        homeFragment.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        HomeFragment homeFragment = this.fragment;
        if (!homeFragment.isViewAlive()) {
            return;
        }
        Log.d("HomeFragment", "Banner ad onNativeExpressAdLoad: count=" + (list != null ? Integer.valueOf(list.size()) : null));
        // Only the first ad is used. It is stored in nativeAd so onDestroyView can destroy it, and
        // the listener is attached before render() so render callbacks reach it.
        if (list != null && !list.isEmpty()) {
            TTNativeExpressAd ad = list.get(0);
            homeFragment.nativeAd = ad;
            ad.setExpressInteractionListener(new BannerAdListener(homeFragment, ad));
            ad.render();
            Log.d("HomeFragment", "Banner ad loaded, calling render()...");
            return;
        }
        // Reached for a null or empty list.
        homeFragment.binding.adContainer.setVisibility(View.GONE);
    }
}
