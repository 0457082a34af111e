package startup;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the ad SDK is ready. Screens that want a banner before then queue a callback in
 * pendingCallbacks. Both fields are read and written on the main thread only.
 */
public final class SdkInitState {
    public static volatile boolean initialized;
    public static final List<SdkInitCallback> pendingCallbacks = new ArrayList<>();

    // Called from the SDK's init callback, which may come on any thread.
    public static void markInitialized() {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            List<SdkInitCallback> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (SdkInitCallback callback : callbacks) {
                callback.run();
            }
        });
    }
}
