/*
 * Task callback that drops whatever arguments it receives and asks the processor to retry with
 * type 0.
 */
package unnamed;

final class ZeroTypeRetryListener implements TaskCallback {
    final PayProcessor processor;

    ZeroTypeRetryListener(PayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(Object... args) {
        processor.retryWithType(0);
    }
}
