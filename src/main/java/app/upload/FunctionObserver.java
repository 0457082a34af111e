package app.upload;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each value on to a Kotlin function; kind tells the call sites apart and
 * changes nothing here.
 */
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
