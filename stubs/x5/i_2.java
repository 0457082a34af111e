// Shim: kotlin.coroutines.jvm.internal.SuspendLambda under the obfuscated name x5.i_2; bridges the real
// create/invoke/invokeSuspend onto the obfuscated e/c/g of the Java coroutine bodies.
package x5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda implements d6.p_2, v5.e_2 {
    public i_2(v5.e_2 completion) {
        super(2, completion);
    }

    public abstract v5.e_2 e(Object value, v5.e_2 completion);

    public abstract Object g(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return e(value, v5.e_2.of(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return real(g(result));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return real(c(l6.t_2.of(scope), v5.e_2.of(completion)));
    }

    // The shim's Unit and suspension marker become the real ones.
    private static Object real(Object value) {
        if (value == s5.i_2.a) {
            return kotlin.Unit.INSTANCE;
        }
        return value == w5.a_2.COROUTINE_SUSPENDED ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : value;
    }
}
