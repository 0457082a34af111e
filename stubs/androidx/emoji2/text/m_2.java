// Shim: the load Runnable of androidx.emoji2.text.EmojiCompatInitializer.BackgroundDefaultLoader under the obfuscated name m_2.
// emoji2 is not part of this build (appcompat 1.3.1 predates it), so there is no font to load: it releases the loader's executor.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class m_2 implements Runnable {
    private final ThreadPoolExecutor executor;

    public m_2(Object loader, Object callback, ThreadPoolExecutor executor, int kind) {
        this.executor = executor;
    }

    @Override
    public void run() {
        executor.shutdown();
    }
}
