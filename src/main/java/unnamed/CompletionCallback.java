package unnamed;

/**
 * Hears that a pay step (a PayPlugin) has ended: its result went back to the host, or it failed.
 */
public interface CompletionCallback {
    void onComplete();
}
