/*
 * Handles taps on two bank-card panel actions, told apart by view id: id 1000 reports a click and
 * then opens a fixed web page in the panel's activity, id 1001 opens the panel entry's URL and
 * then reports, and any other id is ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class BankCardActionListener implements View.OnClickListener {
    final BankCardDetailPanel owner;

        BankCardActionListener(BankCardDetailPanel panel) {
        this.owner = panel;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case 1000: {
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.repayment", "wallet", 0, 0,
                    "", "", "", "");
                com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.owner.activity,
                    "https://wallet.example/mqq/creditcard/card.shtml?_wv=4099&_vacf=qw");
                return;
            }
            case 1001: {
                // With no entry or an empty entry URL the tap does nothing, and no click is
                // reported either.
                if (this.owner.entry == null || TextUtils.isEmpty(this.owner.entry.url)) {
                    return;
                }

                com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.owner.activity, this.owner.entry.url);
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.insurance.click", "wallet", 0, 0,
                    "", "", "", "");
                return;
            }
        }
    }
}
