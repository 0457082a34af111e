package app.junk;

import androidx.recyclerview.widget.DiffUtil;

import com.rallerel.app.model.JunkItem;

/**
 * Shared instance used by the junk list differ.
 */
public final class DefaultJunkSpec extends DiffUtil.ItemCallback<Object> {

    /**
     * One shared instance is passed into the differ config of every kind-0 JunkListAdapter.
     */
    public static final DefaultJunkSpec INSTANCE = new DefaultJunkSpec();

    /** The same path in the same category is the same row; for app caches the path is the package. */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        JunkItem oldJunk = (JunkItem) oldItem;
        JunkItem newJunk = (JunkItem) newItem;
        return oldJunk.getFilePath().equals(newJunk.getFilePath()) && oldJunk.getCategory() == newJunk.getCategory();
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
