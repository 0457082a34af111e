/*
 * Holds the binding of one junk row together with the adapter that created it, and supplies the
 * fallback icon for a row's category. JunkListAdapter reads binding to fill the row, passes
 * adapter to each JunkCheckListener, and calls loadCategoryIcon when the item has no installed app
 * to take an icon from.
 */
package app.junk;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.app.R;
import com.rallerel.app.databinding.ItemJunkBinding;
import com.rallerel.app.model.JunkCategory;

import kotlin.NoWhenBranchMatchedException;

/**
 * ViewHolder of one junk item row.
 */
public final class JunkViewHolder extends RecyclerView.ViewHolder {
    public final ItemJunkBinding binding;
    public final JunkListAdapter adapter;

    public JunkViewHolder(JunkListAdapter adapter, ItemJunkBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Loads one drawable per category from the row's own context; each of the six categories has
     * its own icon, and any other constant throws NoWhenBranchMatchedException.
     */
    public final Drawable loadCategoryIcon(JunkCategory category) {
        Drawable icon;
        switch (category) {
            case APP_CACHE: {
                icon = itemView.getContext().getDrawable(R.drawable.ic_cache);
                break;
            }
            case RESIDUAL_FILES: {
                icon = itemView.getContext().getDrawable(R.drawable.ic_residual);
                break;
            }
            case APK_FILES: {
                icon = itemView.getContext().getDrawable(R.drawable.ic_apk);
                break;
            }
            case LOG_FILES: {
                icon = itemView.getContext().getDrawable(R.drawable.ic_logs);
                break;
            }
            case TEMP_FILES: {
                icon = itemView.getContext().getDrawable(R.drawable.ic_temp);
                break;
            }
            case EMPTY_DIRS: {
                icon = itemView.getContext().getDrawable(R.drawable.ic_empty);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return icon;
    }
}
