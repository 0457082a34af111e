/*
 * Callback run once the SDK is ready. It posts a banner load onto the fragment's ad container, but
 * only while that fragment's view or binding still exists.
 */
package app.upload;

import androidx.fragment.app.Fragment;

import startup.SdkInitCallback;

public final class DeferredAction implements SdkInitCallback {
    public final int variant;
    public final Fragment fragment;

    public DeferredAction(int variant, Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Variant 0 casts to HomeFragment and any other value to UploadFragment. A mismatched
        // fragment throws ClassCastException.
        switch (this.variant) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                if (homeFragment.isViewAlive()) {
                    // post() runs the load on the container's UI queue rather than inside this
                    // callback.
                    homeFragment.binding.adContainer.post(new BannerLoadAction(10, homeFragment));
                }
                return;
            default:
                UploadFragment uploadFragment = (UploadFragment) this.fragment;
                if (uploadFragment.isBindingReady()) {
                    uploadFragment.binding.adContainer.post(new BannerLoadAction(11, uploadFragment));
                }
                return;
        }
    }
}
