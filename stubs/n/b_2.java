// Shim: androidx.collection.ArrayMap under the obfuscated name n.b_2.
package n;

import androidx.collection.ArrayMap;

public class b_2<K, V> extends ArrayMap<K, V> {
}
