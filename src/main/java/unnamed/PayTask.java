package unnamed;

/**
 * A pay step left waiting to run again (after the user re-confirms). The channel list's pay
 * dialog cancels and drops it, so it cannot fire afterwards.
 */
public class PayTask {
    public static PayTask pendingCallback;

    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
