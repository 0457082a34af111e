// Shim: kotlin.jvm.internal.Lambda under the obfuscated name e6.i_2.
package e6;

import kotlin.jvm.internal.Lambda;

public abstract class i_2 extends Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}
