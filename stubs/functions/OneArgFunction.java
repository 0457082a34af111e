// Shim: kotlin.jvm.functions.Function1 under the invented name functions.OneArgFunction.
package functions;

public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
