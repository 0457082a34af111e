package app.clean;

import android.os.Binder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class AsBinderHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return t5.p_2.e(method.getName(), "asBinder") ? new Binder() : null;
    }
}
