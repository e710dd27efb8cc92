package unnamed;

/**
 * Generic event hook; the fallbacks here invoke onEvent with no arguments.
 */
public interface TaskCallback {
    void onEvent(Object... param);

    /** The task ended with nothing to hand over. */
    default void onFinish() {
        onEvent();
    }
}
