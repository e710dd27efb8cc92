/*
 * Requests the account's puin info through the shared sender and saves the command 10 reply with
 * PayPucAccManager; replies of other commands or types are ignored.
 */
package unnamed;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.protocol.Wallet.OpenPay.RespGetPuinInfo;

public class PayPucInfoPresenter extends BasePresenter {
    public PayPucInfoPresenter(WalletPageView pageView) {
        super(pageView);
    }

    public void loadPuinInfo() {
        if (isActivityValid()) {
            helper.requestPuinInfo(activity);
        }
    }

    @Override
    public void onSsoResult(int cmdId, boolean isFromCache, Object result) {
        if (isActivityValid() && cmdId == 10 && (result instanceof RespGetPuinInfo)) {
            PayPucAccManager.savePuinInfo(activity.getOutActivity(), (RespGetPuinInfo) result);
        }
    }
}
