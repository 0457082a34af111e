package app.upload;

import androidx.fragment.app.Fragment;

import com.rallerel.app.databinding.FragmentHomeBinding;
import com.rallerel.app.databinding.FragmentUploadBinding;
import startup.SdkInitCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Variant 0 expects a HomeFragment and any other value an UploadFragment; a mismatched fragment
 * type throws ClassCastException.
 */
public final class DeferredAction implements SdkInitCallback {
    public final int variant;
    public final Fragment fragment;

    public DeferredAction(int variant, Fragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                // Checks the view is still alive, because this can run late once SDK
                // initialization completes.
                if (homeFragment.isViewAlive()) {
                    FragmentHomeBinding homeBinding = homeFragment.binding;
                    Intrinsics.checkNotNull(homeBinding);
                    // Posting to the container runs the work later on the main thread, not inside
                    // this callback.
                    homeBinding.adContainer.post(new BannerLoadAction(10, homeFragment));
                }
                return;
            default:
                UploadFragment uploadFragment = (UploadFragment) this.fragment;
                if (uploadFragment.isBindingReady()) {
                    FragmentUploadBinding uploadBinding = uploadFragment.binding;
                    Intrinsics.checkNotNull(uploadBinding);
                    uploadBinding.adContainer.post(new BannerLoadAction(11, uploadFragment));
                }
                return;
        }
    }
}
