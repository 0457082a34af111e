// Shim: androidx.lifecycle.MutableLiveData under the obfuscated name b0_2 (d/e/g/h = getValue/observe/postValue/setValue).
package androidx.lifecycle;

public class b0_2<T> extends MutableLiveData<T> {
    public b0_2() {
    }

    public final T d() {
        return getValue();
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void g(T value) {
        postValue(value);
    }

    public final void h(T value) {
        setValue(value);
    }
}
