// Shim: androidx.recyclerview.widget.RecyclerView.ViewHolder under the obfuscated name b1.u1.
package b1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class u1 extends RecyclerView.ViewHolder {
    public u1(View itemView) {
        super(itemView);
    }
}
