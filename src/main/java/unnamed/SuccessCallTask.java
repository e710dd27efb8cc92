/*
 * Runnable that passes a stored result object to a wallet callback's onSuccess on whichever thread
 * runs it.
 */
package unnamed;

import com.dorrario.WalletManager;

public class SuccessCallTask implements Runnable {

    final WalletManager.CallBack callback;
    final WalletManager manager;
    final Object result;

    public SuccessCallTask(WalletManager wm, WalletManager.CallBack c, Object r) {
        manager = wm;
        callback = c;
        result = r;
    }

    @Override
    public void run() {
        callback.onSuccess(result);
    }
}
