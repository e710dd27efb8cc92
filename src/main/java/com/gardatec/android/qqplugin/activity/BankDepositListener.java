/*
 * Handles the positive button of a dialog built in PayErrorResponseHandler. It opens
 * BankInfoActivity for a deposit, passing the pay screen's pass flag, bank list and card data. The
 * result comes back to the pay screen under REQUEST_DEPOSIT.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

final class BankDepositListener implements DialogInterface.OnClickListener {
    private PayErrorResponseHandler handler;

    BankDepositListener(PayErrorResponseHandler t) {
        handler = t;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(handler.host, BankInfoActivity.class);
        intent.putExtra("FromDepositActivity", true);
        // Only payMode 2 marks the request as a fingerprint-pay deposit; other modes send no such
        // flag.
        if (handler.host.payMode == 2) {
            intent.putExtra("isFingerPayDeposit", true);
        }
        intent.putExtra("pass_flag", handler.host.passFlag);
        intent.putExtra("banks_info", handler.host.banksInfo);
        intent.putExtra(ChargeActivity.FLAG_CARD_INFO, handler.host.cardInfo);
        handler.host.startActivityForResult(intent, PayActivity.REQUEST_DEPOSIT);
        // In payMode 0 both bank views are hidden after the screen is launched.
        if (handler.host.payMode == 0) {
            handler.host.bankView1.setVisibility(View.GONE);
            handler.host.bankView2.setVisibility(View.GONE);
        }
    }
}
