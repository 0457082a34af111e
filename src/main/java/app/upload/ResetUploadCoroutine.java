/*
 * Kotlin suspend lambda that hands the stored Pair to fragment.applyState when it runs and then
 * completes with Unit. invoke builds a fresh instance through create, which copies fragment and
 * target along with the new continuation, and runs invokeSuspend at once. Because the body has no
 * suspension point, the work finishes in that first call. throwOnFailure rethrows any exception
 * carried by the incoming result before applyState is reached.
 */
package app.upload;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadFragment fragment;
    public final Pair target;

    public ResetUploadCoroutine(final UploadFragment uploadFragment, Pair scanResult, Continuation continuation) {
        super(2, continuation);
        this.fragment = uploadFragment;
        this.target = scanResult;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetUploadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetUploadCoroutine(this.fragment, this.target, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        fragment.applyState(target);
        return Unit.INSTANCE;
    }
}
