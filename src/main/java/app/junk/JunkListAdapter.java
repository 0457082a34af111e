/*
 * Shows either scanned junk rows or media child rows in a RecyclerView, as chosen once by the
 * constructor that sets kind. Junk rows live in a ListDiffer fed by submitList, which diffs two
 * non-null lists in the background. Media rows come from a fixed list, bound against a set of
 * selected file paths. onCreateViewHolder inflates a row and builds its binding, onBindViewHolder
 * fills it, and a junk row's checkbox reports toggles through JunkCheckListener to the helper
 * callback.
 */
package app.junk;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rallerel.app.R;
import com.rallerel.app.databinding.ItemJunkBinding;
import com.rallerel.app.databinding.ItemMediaChildBinding;
import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;
import com.rallerel.app.model.MediaItem;
import com.rallerel.app.model.MediaSuggestGroup;

import config.DifferConfig;

import recycler.AdapterListListener;
import recycler.DiffRunnable;
import recycler.DifferConfigBuilder;
import recycler.ListDiffer;

import ui.JunkToggleAction;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for junk items (kind 0, backed by a list differ) and for media child items
 * (kind 1, backed by a plain list and a set of selected paths).
 */
public final class JunkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 for junk rows and 1 for media rows; each method branches on it, so adapterData and
     * selectedPaths must hold the types that kind implies.
     */
    public final int kind;
    /**
     * A ListDiffer when kind is 0, and the caller's List of MediaItem when kind is 1.
     */
    public final Object adapterData;
    /**
     * The Set of selected file paths when kind is 1; when kind is 0 it holds the
     * AdapterListListener registered on the differ instead.
     */
    public final Object selectedPaths;
    /**
     * Toggle callback that JunkCheckListener invokes with the JunkItem and its new checked state.
     */
    public final Function2 helper;

    /** Inflates a row and looks up its child views; a missing one is reported by its resource name. */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts at the last view looked up, so if every earlier lookup succeeds and only
        // tv_file_size is absent, that is the id reported; each failing branch overwrites it with
        // the first missing id.
        int id = R.id.tv_file_size;
        if (kind != 0) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_child, parent, false);
            CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.cb_selected);
            if (checkBox != null) {
                TextView daysView = ViewBindings.findChildViewById(view, R.id.tv_days);
                if (daysView != null) {
                    TextView fileNameView = ViewBindings.findChildViewById(view, R.id.tv_file_name);
                    if (fileNameView != null) {
                        TextView fileSizeView = ViewBindings.findChildViewById(view, R.id.tv_file_size);
                        if (fileSizeView != null) {
                            ItemMediaChildBinding binding = new ItemMediaChildBinding((LinearLayout) view, checkBox, daysView, fileNameView, fileSizeView);
                            return new CheckableItemHolder(this, binding);
                        }
                    } else {
                        id = R.id.tv_file_name;
                    }
                } else {
                    id = R.id.tv_days;
                }
            } else {
                id = R.id.cb_selected;
            }
            // Reached only when a lookup failed; for example, a media row whose checkbox exists
            // but whose tv_days does not sets id to tv_days and throws a NullPointerException
            // naming that resource.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Junk rows need five views, checked in the order checkbox, icon, category, file name,
        // file size; the first one missing is named in the exception.
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junk, parent, false);
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.cb_selected);
        if (checkBox != null) {
            ImageView iconView = ViewBindings.findChildViewById(view, R.id.iv_icon);
            if (iconView != null) {
                TextView categoryView = ViewBindings.findChildViewById(view, R.id.tv_category);
                if (categoryView != null) {
                    TextView fileNameView = ViewBindings.findChildViewById(view, R.id.tv_file_name);
                    if (fileNameView != null) {
                        TextView fileSizeView = ViewBindings.findChildViewById(view, R.id.tv_file_size);
                        if (fileSizeView != null) {
                            ItemJunkBinding binding = new ItemJunkBinding((LinearLayout) view, checkBox, iconView, categoryView, fileNameView, fileSizeView);
                            return new JunkViewHolder(this, binding);
                        }
                    } else {
                        id = R.id.tv_file_name;
                    }
                } else {
                    id = R.id.tv_category;
                }
            } else {
                id = R.id.iv_icon;
            }
        } else {
            id = R.id.cb_selected;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (kind != 0) {
            CheckableItemHolder holder = (CheckableItemHolder) viewHolder;
            MediaItem item = (MediaItem) ((List) adapterData).get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            try {
                ItemMediaChildBinding binding = holder.binding;
                JunkListAdapter owner = holder.owner;
                View root = binding.root;
                binding.tvFileName.setText(item.getFileName());
                binding.tvFileSize.setText(MediaSuggestGroup.Companion.formatBytes(item.getSizeBytes()));
                binding.tvDays.setText(root.getContext()
                        .getString(R.string.label_days_ago, Long.valueOf(item.getDaysSinceAccess())));
                // The tag is cleared while the checked state is restored and set to the item only
                // afterwards, so the box carries no item during setChecked.
                binding.cbSelected.setTag(null);
                // A row is checked when selectedPaths contains its file path.
                binding.cbSelected.setChecked(((Set) owner.selectedPaths).contains(item.getFilePath()));
                binding.cbSelected.setTag(item);
                root.setOnClickListener(new ViewClickAction(0, binding));
                return;
            }
            catch (Exception exc) {
                // Any exception while binding is logged and swallowed, leaving the row with
                // whatever fields were set before the failure.
                Log.e("MediaItemChildAdapter", "bind failed: " + exc.getMessage(), exc);
            }
            return;
        }
        JunkViewHolder junkViewHolder = (JunkViewHolder) viewHolder;
        Object listItem = ((ListDiffer) adapterData).readOnlyList.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "getItem(...)");
        JunkItem item = (JunkItem) listItem;
        ItemJunkBinding binding = junkViewHolder.binding;
        binding.tvFileName.setText(item.getFileName());
        binding.tvFileSize.setText(MediaSuggestGroup.Companion.formatBytes(item.getSizeBytes()));
        TextView categoryView = binding.tvCategory;
        JunkCategory category = item.getCategory();
        int stringRes;
        // Each of the six categories maps to its label string; any other constant throws
        // NoWhenBranchMatchedException.
        switch (category) {
            case APP_CACHE: {
                stringRes = R.string.clean_cache_files;
                break;
            }
            case RESIDUAL_FILES: {
                stringRes = R.string.clean_residual_files;
                break;
            }
            case APK_FILES: {
                stringRes = R.string.clean_apk_files;
                break;
            }
            case LOG_FILES: {
                stringRes = R.string.clean_log_files;
                break;
            }
            case TEMP_FILES: {
                stringRes = R.string.clean_temp_files;
                break;
            }
            case EMPTY_DIRS: {
                stringRes = R.string.clean_empty_dirs;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        View itemView = junkViewHolder.itemView;
        String categoryLabel = itemView.getContext().getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(categoryLabel, "getString(...)");
        categoryView.setText(categoryLabel);
        CompoundButton checkBox = binding.cbSelected;
        // The old listener is removed before setChecked, because a recycled row still holds the
        // previous item's JunkCheckListener and restoring the state would otherwise report a
        // toggle for that item to the helper.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        ImageView iconView = binding.ivIcon;
        String pkgName = item.getPackageName();
        Drawable icon;
        // Use the owning app's icon when it is installed, else the category icon
        resolveIcon: {
            // A null or empty package name skips the package manager; a package that is not
            // installed throws NameNotFoundException, which is ignored so control falls through to
            // the category icon.
            if (pkgName != null && pkgName.length() != 0) {
                try {
                    icon = itemView.getContext().getPackageManager()
                            .getApplicationIcon(item.getPackageName());
                    break resolveIcon;
                }
                catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            icon = junkViewHolder.loadCategoryIcon(item.getCategory());
        }
        iconView.setImageDrawable(icon);
        // Attached last, so only toggles made after binding reach the helper, carrying this row's
        // item.
        JunkCheckListener listener = new JunkCheckListener(junkViewHolder.adapter, item);
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public final int getItemCount() {
        // Kind 1 counts the plain list; kind 0 counts the differ's read-only list, which
        // submitList empties when given null.
        if (kind != 0) {
            return ((List) adapterData).size();
        }
        return ((ListDiffer) adapterData).readOnlyList.size();
    }

    /** Replaces the shown list; a change between two non-null lists is diffed in the background. */
    public final void submitList(List newList) {
        // Valid only on the junk adapter, where adapterData is a ListDiffer.
        ListDiffer differ = (ListDiffer) this.adapterData;
        // The generation is bumped on every call, even when nothing changes, and the new value is
        // handed to the background diff.
        int generation = ++differ.generation;
        List previous = differ.list;
        // Passing the same list instance again does nothing more, because identity rather than
        // content is compared.
        if (newList != previous) {
            ListUpdateCallback updateCallback = differ.updateCallback;
            // The old size is read before the lists are dropped, and that many rows are reported
            // removed from position 0; a previous list of 12 gives onRemoved(0, 12).
            if (newList == null) {
                int size = previous.size();
                differ.list = null;
                differ.readOnlyList = Collections.emptyList();
                updateCallback.onRemoved(0, size);
            } else {
                // With both lists non-null the diff goes to the config's background executor, and
                // this method returns without changing the lists or calling onCurrentListChanged.
                if (previous != null) {
                    differ.config.backgroundExecutor.execute(new DiffRunnable(differ, previous, newList, generation));
                    return;
                }
                // First list after none: it is stored, wrapped read-only, and all its rows are
                // reported inserted at once.
                differ.list = newList;
                differ.readOnlyList = Collections.unmodifiableList(newList);
                updateCallback.onInserted(0, newList.size());
            }
            // Reached only on the two synchronous paths, clearing and first insert.
            differ.onCurrentListChanged(null);
        }
    }

    /**
     * Media constructor; the list and selected set are kept as given, and neither may be null.
     */
    public JunkListAdapter(List items, LinkedHashSet selectedPaths, ItemToggleAction toggleAction) {
        super();
        kind = 1;
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(selectedPaths, "selectedPaths");
        adapterData = items;
        this.selectedPaths = selectedPaths;
        helper = toggleAction;
    }

    public JunkListAdapter(JunkToggleAction toggleAction) {
        super();
        kind = 0;
        DefaultJunkSpec diffSpec = DefaultJunkSpec.INSTANCE;
        selectedPaths = new AdapterListListener(this);
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        DifferConfigBuilder builder = new DifferConfigBuilder();
        // A builder without its own executor gets the shared diffExecutor, a two-thread pool
        // created once under executorLock and reused by every later builder that also lacks one.
        if (builder.executor == null) {
            synchronized (DifferConfigBuilder.executorLock) {
                if (DifferConfigBuilder.diffExecutor == null) {
                    DifferConfigBuilder.diffExecutor = Executors.newFixedThreadPool(2);
                }
            }
            builder.executor = DifferConfigBuilder.diffExecutor;
        }
        Executor executor = builder.executor;
        DifferConfig config = new DifferConfig(null, executor, diffSpec, 7);
        adapterData = new ListDiffer(updateCallback, config);
        ((ListDiffer) adapterData).listeners.add(selectedPaths);
        this.helper = toggleAction;
    }
}
