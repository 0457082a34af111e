// Shim: the Kotlin-lambda androidx.lifecycle.Observer adapter under the invented name observe.FunctionObserver
// (onChanged invokes the kotlin.jvm.functions.Function1; the int is R8's lambda-group kind).
package observe;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public class FunctionObserver implements Observer<Object> {
    public final Object fn;
    public final int kind;

    public FunctionObserver(Object fn, int kind) {
        this.fn = fn;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ((Function1<Object, Object>) fn).invoke(value);
    }
}
