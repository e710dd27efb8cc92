/*
 * Task callback that ignores any event arguments and ends the handler's flow with code 0.
 */
package unnamed;

/**
 * 回调时以 0 结束流程。
 */
final class SignRetryCallback implements TaskCallback {
    final PayFlowHandler handler;

    SignRetryCallback(PayFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(Object... objects) {
        handler.finishWithCode(0);
    }
}
