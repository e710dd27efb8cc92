/*
 * HTTP observer for the account balance query that writes its outcome into the wallet activity.
 * Each of the three callbacks marks the query ready. Stop and error also mark it failed, hide the
 * balance text and re-enable the balance button. Every path that updates the views then sends
 * message 0 to the activity's UI handler when one exists.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.WalletManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceQueryObserver implements IAPHttpAnsObserver {
    final QvipPayWalletActivity activity;

    @Override
    public void onStop(APBaseHttpAns ans) {

        activity.qbBalanceReady = true;
        activity.qbBalanceFailed = true;

        activity.qbBalanceText.setVisibility(View.GONE);
        activity.qbBalanceButton.setEnabled(true);
        if (activity.uiHandler != null)
            activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 0));
    }

    @Override
    public void onFinish(APBaseHttpAns ans) {
        // Ready is set before the result code is checked, so a nonzero code leaves the query ready
        // but not failed, with no view change and no handler message.
        activity.qbBalanceReady = true;
        int errorCode;
        APGetAccBalanceAns response = (APGetAccBalanceAns) ans;
        errorCode = response.getResultCode();

        try {
            if (errorCode == 0) {
                String jsonStr = response.getJsonContent();
                JSONObject json = new JSONObject(jsonStr);
                // Both amounts are in hundredths and are summed. A whole sum prints without
                // decimals: 150 + 250 = 400 gives "4", while 150 + 100 = 250 gives "2.5".
                int qTotalBalance = json.getInt("qb_balance");
                int qbBalance = json.getInt("qd_balance");
                String b = (qTotalBalance + qbBalance) % 100 == 0 ? String.valueOf((qTotalBalance + qbBalance) / 100) : String.valueOf((qTotalBalance + qbBalance) / 100f);
                // The amount is inserted into a string resource, and that display text is then
                // wrapped again to form the button's content description.
                b = String.format(activity.getString(2131498091), b);
                if (activity.qbBalanceText != null) {
                    activity.qbBalanceText.setText(b);
                    activity.qbBalanceText.setVisibility(View.VISIBLE);
                    b = String.format(activity.getString(2131498098), b);
                    WalletManager.setViewContentDescription(activity.qbBalanceButton, b);
                }
                activity.qbBalanceButton.setEnabled(true);
                if (activity.uiHandler != null)
                    activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 0));
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON is only logged; the button stays as it was and no
            // message is sent.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(APBaseHttpAns ans) {
        activity.qbBalanceReady = true;
        activity.qbBalanceFailed = true;

        activity.qbBalanceText.setVisibility(View.GONE);
        activity.qbBalanceButton.setEnabled(true);

        if (activity.uiHandler != null) {
            activity.uiHandler.sendMessage(Message.obtain(activity.uiHandler, 0));
        }
    }

    public BalanceQueryObserver(QvipPayWalletActivity walletActivity) {
        activity = walletActivity;
    }
}
