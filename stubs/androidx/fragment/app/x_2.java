// Shim: androidx.fragment.app.Fragment under the obfuscated name x_2 (t/B/u/x = onCreateView/onViewCreated/onDestroyView/onResume).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.z0_2;

public class x_2 extends Fragment implements d1_2, androidx.lifecycle.j_2 {
    /** Stands for mCalled, which the inlined super calls set. */
    public boolean E;
    /** Stands for mDetached; a detached fragment has already lost its view, so it stays false. */
    public boolean B;
    private g1_2 viewOwner;
    private z0_2 factory;

    public View t(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void B(View view) {
    }

    public void u() {
        E = true;
    }

    public void x() {
        E = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return t(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        B(view);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        u();
        viewOwner = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        x();
    }

    public final Context F() {
        return requireContext();
    }

    public final FragmentActivity E() {
        return requireActivity();
    }

    public final String h(int resId) {
        return getString(resId);
    }

    public final String i(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final Resources g() {
        return getResources();
    }

    public final void K(Intent intent) {
        startActivity(intent);
    }

    public final g1_2 j() {
        if (viewOwner == null) {
            viewOwner = new g1_2(getViewLifecycleOwner());
        }
        return viewOwner;
    }

    public final boolean m() {
        return isAdded();
    }

    public final LayoutInflater w(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public z0_2 getDefaultViewModelProviderFactory() {
        if (factory == null) {
            factory = new z0_2(super.getDefaultViewModelProviderFactory());
        }
        return factory;
    }

    @Override
    public w0.b_2 getDefaultViewModelCreationExtras() {
        // Fragment 1.4.1 supplies no extras of its own (the interface default is CreationExtras.Empty).
        return w0.a_2.b;
    }
}
