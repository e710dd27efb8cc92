/*
 * Runnable that asks the payment plugin interface for one data item under the current account uin,
 * passing a listener built from this requester and the manager's handler. The listener receives
 * this requester itself, whose callback and manager fields are public.
 */
package unnamed;

import com.dorrario.WalletManager;
import com.dorrario.WalletManager$3$1;
import com.gardatec.android.qqplugin.util.TenpayInterface;

public class TenpayDataRequester implements Runnable {
    @Override
    public void run() {
        WalletManager$3$1 listener = new WalletManager$3$1(this, manager.handler);
        TenpayInterface.requestData(manager.context, "dorrario", WalletManager.accountInfo.getUin(), itemName, "4", null, listener);
    }

    public final WalletManager.CallBack callback;
    final String itemName;
    public final WalletManager manager;

    public TenpayDataRequester(WalletManager wm, WalletManager.CallBack call, String str) {
        manager = wm;
        callback = call;
        itemName = str;
    }
}
