// Shim: androidx.recyclerview.widget.GapWorker.Task under the invented name recycler.PrefetchTask (SortComparator kind 2).
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class PrefetchTask {
    public boolean immediate;
    public int velocity;
    public int distance;
    public RecyclerView recyclerView;
}
