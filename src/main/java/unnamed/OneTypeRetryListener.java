/*
 * Task callback that ignores its arguments and asks the processor to retry with type 1.
 */
package unnamed;

final class OneTypeRetryListener implements TaskCallback {
    final PayProcessor processor;

    OneTypeRetryListener(PayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(Object... args) {
        processor.retryWithType(1);
    }
}
