// Shim: androidx.recyclerview.widget.AsyncListDiffer under the invented name recycler.ListDiffer. The app's submitList reads and
// writes its state directly, and the library keeps those fields private, so this holds them; the diff itself is DiffUtil's.
package recycler;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import config.DifferConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ListDiffer {
    public final ListUpdateCallback updateCallback;
    public final DifferConfig config;
    public final List listeners = new CopyOnWriteArrayList();
    final Executor mainThreadExecutor;
    public List list;
    public List readOnlyList = Collections.emptyList();
    public int generation;

    public ListDiffer(ListUpdateCallback updateCallback, DifferConfig config) {
        this.updateCallback = updateCallback;
        this.config = config;
        if (config.mainThreadExecutor != null) {
            mainThreadExecutor = config.mainThreadExecutor;
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThreadExecutor = handler::post;
        }
    }

    void latchList(List previousList, List newList, DiffUtil.DiffResult result) {
        list = newList;
        readOnlyList = Collections.unmodifiableList(newList);
        result.dispatchUpdatesTo(updateCallback);
        notifyListeners(previousList);
    }

    public void onCurrentListChanged(Runnable commitCallback) {
        // Listeners get null as the previous list here, whereas AsyncListDiffer's
        // onCurrentListChanged hands them the list that was current before the change.
        notifyListeners(null);
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    private void notifyListeners(List previousList) {
        for (Object listener : listeners) {
            ((AdapterListListener) listener).onCurrentListChanged(previousList, readOnlyList);
        }
    }
}
