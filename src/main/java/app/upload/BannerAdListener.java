package app.upload;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Every callback returns early once the fragment's view is gone, so the binding is never touched
 * after teardown.
 */
public final class BannerAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final HomeFragment fragment;
    public final TTNativeExpressAd ad;

    public BannerAdListener(HomeFragment homeFragment, TTNativeExpressAd ad) {
        this.fragment = homeFragment;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked(View view, int type) {
        if (!this.fragment.isViewAlive()) {
            return;
        }
        Log.d("HomeFragment", "Banner onAdClicked");
    }

    @Override
    public final void onAdShow(View view, int type) {
        if (!this.fragment.isViewAlive()) {
            return;
        }
        Log.d("HomeFragment", "Banner onAdShow");
    }

    @Override
    public final void onRenderFail(View view, String message, int code) {
        HomeFragment homeFragment = this.fragment;
        if (!homeFragment.isViewAlive()) {
            return;
        }
        Log.e("HomeFragment", "Banner onRenderFail: code=" + code + " msg=" + message);
        // Hidden with GONE, so a failed render leaves no empty space.
        homeFragment.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        boolean hasView;
        boolean isNull = false;
        HomeFragment homeFragment = this.fragment;
        TTNativeExpressAd expressAd = this.ad;
        if (!homeFragment.isViewAlive()) {
            return;
        }
        Log.d("HomeFragment", "Banner onRenderSuccess: viewNull=" + (view == null) + " w=" + width + " h=" + height);
        if (view == null) {
            hasView = false;
        } else {
            hasView = true;
        }
        // Fall back to the ad's own view when the callback delivers none.
        if (!hasView) {
            view = expressAd.getExpressAdView();
        }
        View adView = view;
        // This tests the possibly replaced view, so it matches adView.
        if (view == null) {
            isNull = true;
        }
        Log.d("HomeFragment", "Banner expressAdView isNull=" + isNull);
        if (adView == null) {
            homeFragment.binding.adContainer.setVisibility(View.GONE);
            return;
        }
        // Clearing the container first keeps repeated render successes from stacking ad views.
        homeFragment.binding.adContainer.removeAllViews();
        // The width matches the parent and the height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        homeFragment.binding.adContainer.addView(adView, layoutParams);
        // The container is only shown once a view is actually attached.
        homeFragment.binding.adContainer.setVisibility(View.VISIBLE);
    }
}
