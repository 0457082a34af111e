package startup;

/**
 * Work that waits for the ad SDK; SdkInitState runs it on the main thread once the SDK is ready.
 */
public interface SdkInitCallback {
    void run();
}
