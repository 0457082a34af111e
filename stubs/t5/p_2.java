// Shim: kotlin.ResultKt, BuildersKt.launch, lifecycleScope and viewModelScope, merged by R8 under the obfuscated
// name t5.p_2. As a type it stands for EmojiCompat.MetadataRepoLoaderCallback / TransitionPropagation.
package t5;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class p_2 {
    public static void C1(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static CoroutineScope o0(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static CoroutineScope t0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    // launch$default: mask bit 1 drops the context, bit 2 (the only one the code sets) keeps the default start.
    public static l6.d1_2 D0(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        CoroutineContext launchContext = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        return new l6.d1_2(BuildersKt.launch(scope, launchContext, CoroutineStart.DEFAULT, block));
    }
}
