// Shim: androidx.recyclerview.widget.RecyclerView.ViewHolder under the invented name recycler.ViewHolder (same root as b1.u1).
package recycler;

import android.view.View;

public abstract class ViewHolder extends b1.u1 {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
