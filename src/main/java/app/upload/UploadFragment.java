/*
 * Shows a list of folders with upload and cancel actions, and observes the upload state of a
 * shared CleanViewModel. onCreateView builds the view binding and fails fast if any required child
 * view is absent. onViewCreated then wires the list adapter, the button listeners and the state
 * observer, and either shows the static pending state or starts a folder scan on the IO
 * dispatcher. applyState swaps the shared folders list's contents and toggles between the list and
 * the empty view, and onDestroyView releases the native ad view and drops the binding.
 */
package app.upload;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.clean.CleanViewModel;
import app.common.ItemCallback;
import startup.SdkInitState;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rallerel.app.R;
import com.rallerel.app.databinding.FragmentUploadBinding;
import com.rallerel.app.util.PreferenceManager;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * This fragment's view binding exists only between onCreateView, which sets it, and
 * onDestroyView, which clears it.
 */
public final class UploadFragment extends Fragment {
    /**
     * This field is static, so it outlives any single fragment instance. When it is set,
     * onViewCreated shows this state instead of starting a new folder scan.
     */
    public static Pair pendingState;
    public FragmentUploadBinding binding;
    /**
     * Created afresh in each onViewCreated, so it is unset until the fragment's first view exists.
     */
    public PreferenceManager preferenceManager;
    /**
     * Assigned in onViewCreated and not cleared in onDestroyView, so it can outlive the view it
     * was attached to.
     */
    public FolderAdapter adapter;
    /**
     * Holds the native ad view when one exists; onDestroyView destroys it and resets this to null.
     */
    public TTNativeExpressAd adView;
    /**
     * Resolved on the first getValue call, which happens in onViewCreated; later calls return the
     * same instance.
     */
    public final ViewModelLazy viewModel;
    /**
     * Created once per fragment instance and shared by reference with every adapter built in
     * onViewCreated.
     */
    public final ArrayList folders;

    public UploadFragment() {
        ViewModelOwnerLambda ownerProducer = new ViewModelOwnerLambda(3, this);
        SafeListSupplier ownerSupplier = new SafeListSupplier(ownerProducer, 0);
        // lazily resolves the view model store owner
        Lazy config = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass vmClass = Reflection.getOrCreateKotlinClass(CleanViewModel.class);
        // The store producer reads config, which was built with LazyThreadSafetyMode.NONE and so
        // has no locking; it must first be resolved from a single thread.
        ViewModelOwnerLambda keyFactory = new ViewModelOwnerLambda(2, config);
        // With a null owner there is no extras producer, so the extras come from config's default
        // extras or the Empty fallback.
        LazyViewModelLambda extrasLambda = new LazyViewModelLambda(null, 0, config);
        // Passing this fragment gives mode 1 a factory to fall back on when the store owner has
        // none.
        LazyViewModelLambda factoryLambda = new LazyViewModelLambda(this, 1, config);
        // ViewModelLazy takes, in order, the class, the store producer, the factory producer and
        // the extras producer; nothing is created until getValue is first called.
        viewModel = new ViewModelLazy(vmClass, keyFactory, factoryLambda, extrasLambda);
        folders = new ArrayList<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        Context context = requireContext();
        preferenceManager = new PreferenceManager(context);
        ArrayList folderList = folders;
        ItemCallback folderListener = new ItemCallback(1, this);
        // A new adapter is built on each view creation around the same folders list, so the loaded
        // items carry over when the view is recreated.
        this.adapter = new FolderAdapter(folderList, folderListener);
        // binding must already be set by onCreateView; if it is null, this line throws
        // NullPointerException.
        RecyclerView rvFolders = this.binding.listView;
        rvFolders.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView = this.binding.listView;
        FolderAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        // Both buttons use the same listener class, told apart by mode 1 for the action button and
        // mode 0 for cancel.
        UploadActionListener uploadAllListener = new UploadActionListener(this, 1);
        this.binding.actionButton.setOnClickListener(uploadAllListener);
        UploadActionListener cancelListener = new UploadActionListener(this, 0);
        this.binding.cancelButton.setOnClickListener(cancelListener);
        CleanViewModel cleanViewModel = (CleanViewModel) viewModel.getValue();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        UploadStateRenderer observer = new UploadStateRenderer(1, this);
        FunctionObserver observerAdapter = new FunctionObserver(observer, 2);
        // Tied to the view lifecycle owner rather than the fragment, so observation follows the
        // lifetime of the current view.
        cleanViewModel.uploadState.observe(lifecycleOwner, observerAdapter);
        // runs now if startup is done, otherwise once it is
        DeferredAction deferred = new DeferredAction(1, this);
        if (SdkInitState.initialized) {
            deferred.run();
        } else {
            SdkInitState.pendingCallbacks.add(deferred);
        }
        // A non-null static state skips the scan entirely, so the list shows what was stored even
        // if the folders have changed since.
        Pair pendingState = UploadFragment.pendingState;
        if (pendingState != null) {
            applyState(pendingState);
        } else {
            // The coroutine runs on the IO dispatcher in the view's lifecycle scope, so it is
            // cancelled when the view is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, new FolderScanCoroutine(this, null));
        }
    }

    /**
     * The folders contents are replaced in place, because the adapter holds the same list.
     * Reassigning the field would leave the adapter showing stale data. The adapter and binding
     * must both exist, so this works only between onViewCreated and onDestroyView.
     */
    public final void applyState(Pair state) {
        // The pair's first value must be the title string and its second the list of folder items;
        // other types fail with ClassCastException.
        String title = (String) state.getFirst();
        List items = (List) state.getSecond();
        ArrayList folderList = folders;
        folderList.clear();
        folderList.addAll(items);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // notifies the list that its data changed
        adapter.notifyDataSetChanged();
        this.binding.titleView.setText(title);
        // An empty items list shows only the empty view, and a non-empty one shows only the list.
        if (items.isEmpty()) {
            this.binding.emptyView.setVisibility(View.VISIBLE);
            this.binding.listView.setVisibility(View.GONE);
        } else {
            this.binding.emptyView.setVisibility(View.GONE);
            this.binding.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null binding alone makes this false, and it stays false after onDestroyView has run.
     */
    public final boolean isBindingReady() {
        return binding != null && isAdded() && !isDetached();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false inflates without attaching to container and returns the inflated root, which
        // the caller attaches.
        View view = inflater.inflate(R.layout.fragment_upload, container, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names that view; for example, a missing btn_upload_all leaves id at
        // R.id.btn_upload_all.
        int id = R.id.banner_ad_container;
        // findChildViewById searches only the hierarchy just inflated, so each id must exist under
        // this root.
        FrameLayout bannerAdContainer = ViewBindings.findChildViewById(view, R.id.banner_ad_container);
        if (bannerAdContainer != null) {
            id = R.id.btn_cancel_upload;
            MaterialButton btnCancelUpload = ViewBindings.findChildViewById(view, R.id.btn_cancel_upload);
            if (btnCancelUpload != null) {
                id = R.id.btn_upload_all;
                MaterialButton btnUploadAll = ViewBindings.findChildViewById(view, R.id.btn_upload_all);
                if (btnUploadAll != null) {
                    id = R.id.layout_upload_bar;
                    LinearLayout layoutUploadBar = ViewBindings.findChildViewById(view, R.id.layout_upload_bar);
                    if (layoutUploadBar != null) {
                        id = R.id.layout_upload_progress;
                        LinearLayout layoutUploadProgress = ViewBindings.findChildViewById(view,
                                R.id.layout_upload_progress);
                        if (layoutUploadProgress != null) {
                            id = R.id.progress_upload;
                            ProgressBar progressUpload = ViewBindings.findChildViewById(view, R.id.progress_upload);
                            if (progressUpload != null) {
                                id = R.id.rv_upload_folders;
                                RecyclerView rvUploadFolders = ViewBindings.findChildViewById(view,
                                        R.id.rv_upload_folders);
                                if (rvUploadFolders != null) {
                                    id = R.id.tv_empty;
                                    TextView tvEmpty = ViewBindings.findChildViewById(view, R.id.tv_empty);
                                    if (tvEmpty != null) {
                                        id = R.id.tv_upload_current_file;
                                        TextView tvUploadCurrentFile = ViewBindings.findChildViewById(view,
                                                R.id.tv_upload_current_file);
                                        if (tvUploadCurrentFile != null) {
                                            id = R.id.tv_upload_detail;
                                            TextView tvUploadDetail = ViewBindings.findChildViewById(view,
                                                    R.id.tv_upload_detail);
                                            if (tvUploadDetail != null) {
                                                id = R.id.tv_upload_progress_title;
                                                TextView tvUploadProgressTitle = ViewBindings.findChildViewById(view,
                                                        R.id.tv_upload_progress_title);
                                                if (tvUploadProgressTitle != null) {
                                                    id = R.id.tv_upload_status;
                                                    TextView tvUploadStatus = ViewBindings.findChildViewById(view,
                                                            R.id.tv_upload_status);
                                                    if (tvUploadStatus != null) {
                                                        id = R.id.tv_upload_title;
                                                        TextView tvUploadTitle = ViewBindings.findChildViewById(view,
                                                                R.id.tv_upload_title);
                                                        if (tvUploadTitle != null) {
                                                            LinearLayout root;
                                                            // The root is cast to LinearLayout, so a layout
                                                            // whose root is another view type throws
                                                            // ClassCastException here; the binding constructor
                                                            // takes the views in this fixed order.
                                                            binding = new FragmentUploadBinding(root = (LinearLayout) view, bannerAdContainer,
                                                                    btnCancelUpload, btnUploadAll, layoutUploadBar, layoutUploadProgress, progressUpload, rvUploadFolders,
                                                                    tvEmpty, tvUploadCurrentFile, tvUploadDetail, tvUploadProgressTitle, tvUploadStatus, tvUploadTitle);
                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
        // Reached only when a lookup returned null; getResourceName gives the id in its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding.adContainer.removeCallbacks(null);
        TTNativeExpressAd adView = this.adView;
        // The ad view may never have been created, so it is destroyed only when present; nulling
        // it afterwards keeps a later call from destroying it twice.
        if (adView != null) {
            adView.destroy();
        }
        this.adView = null;
        // After this, isBindingReady returns false, and applyState would throw NullPointerException on binding.
        binding = null;
    }
}
