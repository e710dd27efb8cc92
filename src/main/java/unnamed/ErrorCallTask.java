/*
 * Runnable that delivers a stored error code and message to a wallet callback's onError on
 * whichever thread runs it.
 */
package unnamed;

import com.dorrario.WalletManager;

public class ErrorCallTask implements Runnable {
    final WalletManager manager;
    final WalletManager.CallBack callback;
    final int errorCode;
    final String errorMsg;

    public ErrorCallTask(WalletManager wm, WalletManager.CallBack call, int err, String msg) {
        manager = wm;
        callback = call;
        errorCode = err;
        errorMsg = msg;
    }

    @Override
    public void run() {
        callback.onError(errorCode, errorMsg);
    }
}
