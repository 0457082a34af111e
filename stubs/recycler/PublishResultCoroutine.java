// Shim: androidx.recyclerview.widget.DiffUtil.ItemCallback under the invented name recycler.PublishResultCoroutine.
package recycler;

import androidx.recyclerview.widget.DiffUtil;

public abstract class PublishResultCoroutine extends DiffUtil.ItemCallback<Object> {
}
