/*
 * Answers proxied interface calls: asBinder gets a new Binder on every call, and every other
 * method gets null.
 */
package app.clean;

import android.os.Binder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class AsBinderHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return Intrinsics.areEqual(method.getName(), "asBinder") ? new Binder() : null;
    }
}
