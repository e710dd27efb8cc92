/*
 * On click, reports a repayment action for the bank-card account and then opens a fixed
 * credit-card web page in a web view using the controller's context.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorraRioBankDetailController;
import com.dorrario.utils.DorraRioUtils;

public class BankDetailRepaymentClickListener implements View.OnClickListener {
    final DorraRioBankDetailController controller;

    public BankDetailRepaymentClickListener(DorraRioBankDetailController controller) {
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DorraRioUtils.reportAction("", "account.bankcard.repayment", "wallet", 0, 0, "", "", "", "");
        DorraRioUtils.gotoWebViewFromURL(DorraRioBankDetailController.getContext(this.controller), "https://cgi.wallet.example/creditcard/card.shtml?_wv=4099&_vacf=qw");
    }
}
