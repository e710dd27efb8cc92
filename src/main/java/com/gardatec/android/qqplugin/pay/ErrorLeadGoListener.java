/*
 * View click handler whose path is chosen by the stored error code. For code 66447001 it reports
 * through access$2400 and starts CreditPayActivity for a REQUEST_CREDIT_PAY result. For any other
 * code it closes errorDialog and restores the payment panels as the cancel handler does. It then
 * selects and shows the first bound card whose bank_type equals ApiConstants.appId.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.ApiConstants;

final class ErrorLeadGoListener
        implements View.OnClickListener {
    private String errorCode;
    private PayResponseHandler host;

    ErrorLeadGoListener(PayResponseHandler host, String errorCode) {
        this.host = host;
        this.errorCode = errorCode;
    }

    @Override
    public final void onClick(View view) {
        // Comparing from the literal side means a null errorCode simply takes the second path.
        if ("66447001".equals(this.errorCode)) {
            PayActivity.access$2400(this.host.activity, "creditpay.errorlead.go");
            Intent intent = new Intent(this.host.activity, CreditPayActivity.class);
            intent.putExtra("from_pay_err_dlg", true);
            this.host.activity.startActivityForResult(intent, PayActivity.REQUEST_CREDIT_PAY);
            // On this path errorDialog is dismissed after the launch and its field is kept, unlike
            // the path below.
            if ((this.host.activity.errorDialog != null) && (this.host.activity.errorDialog.isShowing())) {
                this.host.activity.errorDialog.dismiss();
            }
            return;
        }
        if ((this.host.activity.errorDialog != null) && (this.host.activity.errorDialog.isShowing())) {
            this.host.activity.errorDialog.dismiss();
            this.host.activity.errorDialog = null;
        }
        if (this.host.activity.payMode == 0) {
            this.host.activity.credentialPanel.setVisibility(View.VISIBLE);
            if (this.host.activity.cardType.equals("2")) {
                this.host.activity.otherPanel.setVisibility(View.VISIBLE);
            } else {
                this.host.activity.otherPanel.setVisibility(View.GONE);
            }
        }
        boolean found = false;
        // Without payInfo the panels are still restored, but no card is chosen or shown.
        if (this.host.activity.payInfo != null) {
            List cards = PayHelper.filterPayCards(this.host.activity.payInfo, "bind_banks", "cardtype");
            int i = 0;
            // The first match wins: with matching cards at positions 2 and 4, selectedBankIndex
            // becomes 2. With no match, the selection fields stay as they were and showBankCard is
            // skipped.
            while (i < cards.size()) {
                String bankType = ((JSONObject) cards.get(i)).optString("bank_type");
                if (ApiConstants.appId.equals(bankType)) {
                    this.host.activity.selectedBankType = 1;
                    this.host.activity.selectedBankIndex = i;
                    ((JSONObject) cards.get(i)).optString("bank_name");
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
            // The card is shown only if a match set the selection and bankCardView already exists.
            if ((found) && (this.host.activity.bankCardView != null)) {
                this.host.activity.showBankCard(this.host.activity.payInfo, this.host.activity.selectedBankType, this.host.activity.selectedBankIndex);
            }
        }
    }
}
