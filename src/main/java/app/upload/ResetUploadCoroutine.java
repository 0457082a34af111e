package app.upload;

import kotlin.Pair;

/**
 * Coroutine step that applies target to the fragment through applyState. The body has no
 * suspension point, so it finishes in one call.
 */
public final class ResetUploadCoroutine extends x5.i_2 implements d6.p_2 {
    public final UploadFragment fragment;
    public final Pair target;

    public ResetUploadCoroutine(final UploadFragment uploadFragment, Pair scanResult, v5.e_2 continuation) {
        super(continuation);
        this.fragment = uploadFragment;
        this.target = scanResult;
    }

    @Override
    public final Object c(Object object, Object object2) {
        return ((ResetUploadCoroutine) e((l6.t_2) object, (v5.e_2) object2)).g(s5.i_2.a);
    }

    @Override
    public final v5.e_2 e(Object object, v5.e_2 continuation) {
        // Each new continuation gets a fresh instance carrying the same fragment and target.
        return new ResetUploadCoroutine(this.fragment, this.target, continuation);
    }

    @Override
    public final Object g(Object object) {
        w5.a_2 suspended = w5.a_2.COROUTINE_SUSPENDED;
        t5.p_2.C1(object);
        Pair scanResult = UploadFragment.pendingState;
        fragment.applyState(target);
        return s5.i_2.a;
    }
}
