// Shim: kotlin.jvm.functions.Function0 under the invented name functions.SelectionCallback.
package functions;

public interface SelectionCallback extends kotlin.jvm.functions.Function0<Object> {
}
