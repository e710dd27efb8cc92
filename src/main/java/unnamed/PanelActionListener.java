/*
 * Handles clicks on the panel's repayment and insurance rows, picking the action from the view id
 * that createEntryRow set. Repayment reports the click and opens a fixed web page; insurance opens
 * the entry's own address.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class PanelActionListener implements View.OnClickListener {

    final BankCardPanel panel;

    PanelActionListener(BankCardPanel bankCardPanel) {
        this.panel = bankCardPanel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case BankCardPanel.REPAYMENT_ID:
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.repayment", "wallet", 0, 0,
                        "", "", "", "");
                com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(panel.activity, "https://pay.example/creditcard/card.shtml?_wv=4099&_vacf=qw");
                break;
            case BankCardPanel.INSURANCE_ID:
                // Without an insurance entry, or with an empty URL, nothing opens and nothing is
                // reported.
                if (panel.insuranceEntry != null && !TextUtils.isEmpty(panel.insuranceEntry.url)) {
                    com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(panel.activity, panel.insuranceEntry.url);
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.bankcard.insurance.click", "wallet", 0, 0,
                            "", "", "", "");
                }
                break;
        }
    }
}
