package app.upload;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Runnables posted by DeferredAction: kind 10 loads the home banner, any other kind the upload
 * banner. The view may be gone by the time this runs, so each kind checks it first.
 */
public final class BannerLoadAction implements Runnable {
    private static final String BANNER_CODE_ID = "rallerel_banner";
    public final int kind;
    public final Object captured;

    public BannerLoadAction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                HomeFragment homeFragment = (HomeFragment) this.captured;
                if (homeFragment.isViewAlive()) {
                    loadBanner(homeFragment.requireContext(), new BannerAdLoadListener(homeFragment));
                }
                return;
            default:
                UploadFragment uploadFragment = (UploadFragment) this.captured;
                if (uploadFragment.isBindingReady()) {
                    loadBanner(uploadFragment.requireContext(), new BannerLoadListener(uploadFragment));
                }
                return;
        }
    }

    // One banner as wide as the screen; height 0 lets the ad choose it.
    private static void loadBanner(Context context, TTAdNative.NativeExpressAdListener listener) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(BANNER_CODE_ID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(metrics.widthPixels / metrics.density, 0)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(slot, listener);
    }
}
