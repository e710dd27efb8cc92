/*
 * Task callback that ignores its arguments and has the processor retry with type 0.
 */
package unnamed;

final class ZeroTypeConfirmListener implements TaskCallback {
    final PayProcessor processor;

    ZeroTypeConfirmListener(PayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onEvent(Object... args) {
        processor.retryWithType(0);
    }
}
