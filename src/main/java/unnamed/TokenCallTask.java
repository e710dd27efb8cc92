/*
 * Runnable that fetches the recommend configuration string from the manager and passes it, with
 * the callback, to handleRecommendJson, both on whichever thread runs the task.
 */
package unnamed;

import com.dorrario.WalletManager;

public class TokenCallTask implements Runnable {
    final WalletManager manager;
    final WalletManager.CallBack callback;

    public TokenCallTask(WalletManager wm, WalletManager.CallBack call) {
        manager = wm;
        callback = call;
    }

    @Override
    public void run() {
        String s = manager.getRecommendConfig();
        manager.handleRecommendJson(s, callback);
    }
}
