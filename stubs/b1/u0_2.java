// Shim: androidx.recyclerview.widget.RecyclerView.Adapter under the obfuscated name b1.u0_2 (a/c/d = getItemCount/
// onBindViewHolder/onCreateViewHolder; field a.b() = notifyDataSetChanged).
package b1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class u0_2 extends RecyclerView.Adapter<u1> {
    public final Observable a = new Observable();

    public abstract int a();

    public abstract void c(u1 holder, int position);

    public abstract u1 d(RecyclerView parent);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(u1 holder, int position) {
        c(holder, position);
    }

    @Override
    public final u1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return d((RecyclerView) parent);
    }

    public final class Observable {
        public void b() {
            notifyDataSetChanged();
        }
    }
}
