// Shim: kotlin.jvm.internal.Lambda under the invented name app.collections.LambdaBase.
package app.collections;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
