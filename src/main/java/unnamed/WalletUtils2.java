package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.TickReq;

/**
 * Wallet helpers that go through the wallet's account (DorraRioUtils) and the host process.
 */
public class WalletUtils2 {

    /** Follows the public account uin for the user (tick 3 to the host) and saves it when it is the one offered. */
    public static void updateAccount(String uin) {
        if (uin == null) {
            return;
        }
        TickReq req = new TickReq();
        req.tickType = 3;
        req.pubAccUin = uin;
        DorraRioUtils.sendToMQQ(req);
        PayPucAccManager.PubAccItem item = PayPucAccManager.cachedAccount;
        if (item != null && String.valueOf(item.puin).equals(uin)) {
            item.isFollowed = true;
            PayPucAccManager.saveAccount(DorraRioUtils.getAccountInfo(), item);
        }
    }

    /** Puts the text on the label (the first TextView) of a button layout. */
    public static void setLabel(ViewGroup button, String text) {
        for (int i = 0; i < button.getChildCount(); i++) {
            if (button.getChildAt(i) instanceof TextView) {
                ((TextView) button.getChildAt(i)).setText(text);
                return;
            }
        }
    }
}
