// Shim: kotlin.jvm.internal.Intrinsics, ResultKt, CloseableKt, TextStreamsKt, CollectionsKt.listOf, BuildersKt.launch,
// lifecycleScope, viewModelScope and ViewBindings.findChildViewById, merged by R8 under the obfuscated name t5.p_2.
// As a type it stands for EmojiCompat.MetadataRepoLoaderCallback / TransitionPropagation.
package t5;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.rallerel.app.model.StorageStatus;

import java.io.Closeable;
import java.io.Reader;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class p_2 {
    public static void u(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void t(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void r(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void D1(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void C1(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void A(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static String i1(Reader reader) {
        return TextStreamsKt.readText(reader);
    }

    @SafeVarargs
    public static <T> List<T> G0(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    // ViewBindings.findChildViewById(root, id); the viewbinding artifact is not served here.
    public static View X(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) root;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    // The app's own byte formatter, merged in by R8.
    public static String Y(long bytes) {
        return StorageStatus.Companion.formatBytes(bytes);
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
