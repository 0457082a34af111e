// Shim: lifecycle's SavedStateHandlesVM initializer lambda under the obfuscated name p0_2 (singleton b).
package androidx.lifecycle;

public final class p0_2 implements functions.OneArgFunction {
    public static final p0_2 b = new p0_2();

    @Override
    public Object invoke(Object extras) {
        return new SavedStateHandlesVM();
    }
}
