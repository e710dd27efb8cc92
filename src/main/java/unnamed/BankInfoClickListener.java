/*
 * Opens the web page of one bank info entry in the panel's activity and reports the click with
 * that entry's id; the callback is kept only to reach the panel.
 */
package unnamed;

import android.view.View;

import com.dorrario.protocol.Wallet.Public.BankExtraInfo;

class BankInfoClickListener implements View.OnClickListener {

    final BankInfoCallback callback;
    final BankExtraInfo extraInfo;

    BankInfoClickListener(BankInfoCallback bankInfoCallback, BankExtraInfo info) {
        this.callback = bankInfoCallback;
        this.extraInfo = info;
    }

    @Override
    public void onClick(View v) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(callback.panel.activity, extraInfo.basic.url);
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.yunyin.click", "wallet", 0, 0,
                extraInfo.basic.id + "", "", "", "");
    }
}
