package app.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.g1_2;
import androidx.fragment.app.h1_2;
import androidx.lifecycle.w0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.CleanViewModel;
import app.common.ItemCallback;
import observe.FunctionObserver;
import startup.SdkInitState;
import app.databinding.FragmentUploadBinding;
import b1.u0_2;
import s5.h_2;
import s5.j_2;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rallerel.app.util.PreferenceManager;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import l6.b0_2;

/**
 * This fragment's view binding exists only between t, which sets it, and u, which clears it.
 */
public final class UploadFragment extends androidx.fragment.app.x_2 {
    /**
     * This field is static, so it outlives any single fragment instance. When it is set, B shows
     * this state instead of starting a new folder scan.
     */
    public static s5.c_2 pendingState;
    public FragmentUploadBinding binding;
    public PreferenceManager preferenceManager;
    public FolderAdapter adapter;
    public TTNativeExpressAd adView;
    public final w0_2 viewModel;
    public final ArrayList folders;

    /**
     * Only the lazy wiring is built here. The view model itself is created on the first
     * viewModel.getValue(). Mode 0 with a null callback supplies the creation extras, and mode 1
     * falls back to this fragment's factory.
     */
    public UploadFragment() {
        h1_2 ownerProducer = new h1_2(3, this);
        SafeListSupplier ownerSupplier = new SafeListSupplier(ownerProducer, 0);
        h_2 defaultSource = h_2.a;
        // lazily resolves the view model store owner
        j_2 config = new j_2();
        config.a = ownerSupplier;
        config.b = defaultSource;
        e6.o_2.a.getClass();
        e6.c_2 vmClass = new e6.c_2(CleanViewModel.class);
        h1_2 keyFactory = new h1_2(2, config);
        LazyViewModelLambda extrasLambda = new LazyViewModelLambda(null, 0, config);
        LazyViewModelLambda factoryLambda = new LazyViewModelLambda(this, 1, config);
        viewModel = new w0_2(vmClass, keyFactory, factoryLambda, extrasLambda);
        folders = new ArrayList<>();
    }

    @Override
    public final void B(View view) {
        t5.p_2.u(view, "view");
        Context context = F();
        preferenceManager = new PreferenceManager(context);
        ArrayList folderList = folders;
        ItemCallback folderListener = new ItemCallback(1, this);
        // The adapter keeps a reference to the folders list instance, so later updates must mutate
        // that list rather than replace it.
        this.adapter = new FolderAdapter(folderList, folderListener);
        FragmentUploadBinding binding = this.binding;
        t5.p_2.r(binding);
        RecyclerView rvFolders = (RecyclerView) binding.listView;
        F();
        rvFolders.setLayoutManager(new LinearLayoutManager(F()));
        FragmentUploadBinding binding1 = this.binding;
        t5.p_2.r(binding1);
        RecyclerView rvFolders1 = (RecyclerView) binding1.listView;
        // The adapter must be set before applyState can run, because applyState throws when the
        // adapter is null.
        FolderAdapter adapter = this.adapter;
        if (adapter == null) {
            t5.p_2.D1("adapter");
            throw null;
        }
        rvFolders1.setAdapter(adapter);
        FragmentUploadBinding binding3 = this.binding;
        t5.p_2.r(binding3);
        UploadActionListener uploadAllListener = new UploadActionListener(this, 1);
        binding3.actionButton.setOnClickListener(uploadAllListener);
        FragmentUploadBinding binding4 = this.binding;
        t5.p_2.r(binding4);
        UploadActionListener cancelListener = new UploadActionListener(this, 0);
        binding4.cancelButton.setOnClickListener(cancelListener);
        // This first access creates or retrieves the view model, so it must come after the
        // fragment is attached.
        CleanViewModel cleanViewModel = (CleanViewModel) viewModel.getValue();
        g1_2 lifecycleOwner = j();
        androidx.fragment.app.j_2 observer = new androidx.fragment.app.j_2(1, this);
        FunctionObserver observerAdapter = new FunctionObserver(observer, 2);
        cleanViewModel.uploadState.e(lifecycleOwner, observerAdapter);
        // runs now if startup is done, otherwise once it is
        DeferredAction deferred = new DeferredAction(1, this);
        if (SdkInitState.initialized) {
            deferred.run();
        } else {
            SdkInitState.pendingCallbacks.add(deferred);
        }
        s5.c_2 pendingState = UploadFragment.pendingState;
        if (pendingState != null) {
            // A stored state is shown directly and no scan is launched. Without one,
            // FolderScanCoroutine fills the list.
            applyState(pendingState);
        } else {
            t5.p_2.D0(t5.p_2.o0(j()), b0_2.b, new FolderScanCoroutine(this, null), 2);
        }
    }

    /**
     * The folders contents are replaced in place, because the adapter holds the same list.
     * Reassigning the field would leave the adapter showing stale data. The adapter and binding
     * must both exist, so this works only between B and u.
     */
    public final void applyState(s5.c_2 state) {
        String title = (String) state.a;
        List items = (List) state.b;
        ArrayList folderList = folders;
        folderList.clear();
        folderList.addAll(items);
        u0_2 adapter = this.adapter;
        if (adapter == null) {
            t5.p_2.D1("adapter");
            throw null;
        }
        // notifies the list that its data changed
        adapter.a.b();
        FragmentUploadBinding binding = this.binding;
        t5.p_2.r(binding);
        ((TextView) binding.titleView).setText(title);
        // 0 is View.VISIBLE and 8 is View.GONE. An empty items list shows only the empty view, and
        // a non-empty one shows only the list.
        if (items.isEmpty()) {
            FragmentUploadBinding binding1 = this.binding;
            t5.p_2.r(binding1);
            binding1.emptyView.setVisibility(0);
            FragmentUploadBinding binding3 = this.binding;
            t5.p_2.r(binding3);
            ((RecyclerView) binding3.listView).setVisibility(8);
        } else {
            FragmentUploadBinding binding1 = this.binding;
            t5.p_2.r(binding1);
            binding1.emptyView.setVisibility(8);
            FragmentUploadBinding binding3 = this.binding;
            t5.p_2.r(binding3);
            ((RecyclerView) binding3.listView).setVisibility(0);
        }
    }

    /**
     * A null binding alone makes this false, and it stays false after u has run.
     */
    public final boolean isBindingReady() {
        return binding != null && m() && !B;
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup group) {
        t5.p_2.u(inflater, "inflater");
        // Passing false inflates without attaching to group and returns the inflated root, which
        // the caller attaches.
        View view = inflater.inflate(com.rallerel.app.R.layout.fragment_upload, group, false);
        // id always holds the view being looked up, so the exception below names the first
        // required view that is missing.
        int id = com.rallerel.app.R.id.banner_ad_container;
        FrameLayout bannerAdContainer = (FrameLayout) t5.p_2.X(com.rallerel.app.R.id.banner_ad_container, view);
        if (bannerAdContainer != null) {
            id = com.rallerel.app.R.id.btn_cancel_upload;
            MaterialButton btnCancelUpload = (MaterialButton) t5.p_2.X(com.rallerel.app.R.id.btn_cancel_upload, view);
            if (btnCancelUpload != null) {
                id = com.rallerel.app.R.id.btn_upload_all;
                MaterialButton btnUploadAll = (MaterialButton) t5.p_2.X(com.rallerel.app.R.id.btn_upload_all, view);
                if (btnUploadAll != null) {
                    id = com.rallerel.app.R.id.layout_upload_bar;
                    LinearLayout layoutUploadBar = (LinearLayout) t5.p_2.X(com.rallerel.app.R.id.layout_upload_bar, view);
                    if (layoutUploadBar != null) {
                        id = com.rallerel.app.R.id.layout_upload_progress;
                        LinearLayout layoutUploadProgress = (LinearLayout) t5.p_2.X(com.rallerel.app.R.id.layout_upload_progress,
                                view);
                        if (layoutUploadProgress != null) {
                            id = com.rallerel.app.R.id.progress_upload;
                            ProgressBar progressUpload = (ProgressBar) t5.p_2.X(com.rallerel.app.R.id.progress_upload, view);
                            if (progressUpload != null) {
                                id = com.rallerel.app.R.id.rv_upload_folders;
                                RecyclerView rvUploadFolders = (RecyclerView) t5.p_2.X(com.rallerel.app.R.id.rv_upload_folders,
                                        view);
                                if (rvUploadFolders != null) {
                                    id = com.rallerel.app.R.id.tv_empty;
                                    TextView tvEmpty = (TextView) t5.p_2.X(com.rallerel.app.R.id.tv_empty, view);
                                    if (tvEmpty != null) {
                                        id = com.rallerel.app.R.id.tv_upload_current_file;
                                        TextView tvUploadCurrentFile = (TextView) t5.p_2.X(com.rallerel.app.R.id.tv_upload_current_file,
                                                view);
                                        if (tvUploadCurrentFile != null) {
                                            id = com.rallerel.app.R.id.tv_upload_detail;
                                            TextView tvUploadDetail = (TextView) t5.p_2.X(com.rallerel.app.R.id.tv_upload_detail,
                                                    view);
                                            if (tvUploadDetail != null) {
                                                id = com.rallerel.app.R.id.tv_upload_progress_title;
                                                TextView tvUploadProgressTitle = (TextView) t5.p_2.X(com.rallerel.app.R.id.tv_upload_progress_title,
                                                        view);
                                                if (tvUploadProgressTitle != null) {
                                                    id = com.rallerel.app.R.id.tv_upload_status;
                                                    TextView tvUploadStatus = (TextView) t5.p_2.X(com.rallerel.app.R.id.tv_upload_status,
                                                            view);
                                                    if (tvUploadStatus != null) {
                                                        id = com.rallerel.app.R.id.tv_upload_title;
                                                        TextView tvUploadTitle = (TextView) t5.p_2.X(com.rallerel.app.R.id.tv_upload_title,
                                                                view);
                                                        if (tvUploadTitle != null) {
                                                            LinearLayout root;
                                                            // The binding is assigned only once all twelve
                                                            // required views are found. The cast assumes the
                                                            // layout root is a LinearLayout.
                                                            binding = new FragmentUploadBinding(root = (LinearLayout) view, bannerAdContainer,
                                                                    btnCancelUpload, btnUploadAll, layoutUploadBar, layoutUploadProgress, progressUpload, rvUploadFolders,
                                                                    tvEmpty, tvUploadCurrentFile, tvUploadDetail, tvUploadProgressTitle, tvUploadStatus, tvUploadTitle);
                                                            t5.p_2.t(root, "getRoot(...)");
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void u() {
        E = true;
        FragmentUploadBinding b = binding;
        t5.p_2.r(b);
        b.adContainer.removeCallbacks(null);
        TTNativeExpressAd adView = this.adView;
        if (adView != null) {
            // The ad is destroyed before its reference is dropped. Nulling the field afterwards
            // means a second call does not destroy it again.
            adView.destroy();
        }
        this.adView = null;
        // After this, isBindingReady returns false, and applyState would fail its binding check.
        binding = null;
    }
}
