// Shim: the background ThreadFactory of androidx.emoji2.text.ConcurrencyHelpers under the obfuscated name a_2.
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(10);
        return thread;
    }
}
