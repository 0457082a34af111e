/*
 * Click handler for HomeFragment's two buttons that starts the matching activity from the
 * fragment's host activity.
 */
package app.upload;

import android.content.Intent;
import android.view.View;

import com.rallerel.app.ui.scan.ScanActivity;
import com.rallerel.app.ui.suggest.SuggestCleanActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int variant;
    public final HomeFragment fragment;

    public NavClickListener(HomeFragment homeFragment, int variant) {
        this.variant = variant;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 opens SuggestCleanActivity, and every other value opens ScanActivity.
        switch (this.variant) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                Intent suggestIntent = new Intent(homeFragment.requireActivity(), SuggestCleanActivity.class);
                homeFragment.startActivity(suggestIntent);
                return;
            default:
                HomeFragment owner = this.fragment;
                Intent scanIntent = new Intent(owner.requireActivity(), ScanActivity.class);
                owner.startActivity(scanIntent);
                return;
        }
    }
}
