/*
 * Applies the answer to a bank-card request on the UI thread for BankCardInfoActivity. It hides
 * the progress bar first and then checks the action and result code: card details returned for
 * ActionConstants.CGI fill the screen, and code 15 for CardActions.CGI starts the unbind flow.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.CardActions;

import org.json.JSONObject;

final class ErrorRunnable implements Runnable {
    private BankCardInfoActivity owner;
    private final String action;
    private final int resultCode;
    private final JSONObject resultData;

    ErrorRunnable(BankCardInfoActivity owner, String action, int resultCode, JSONObject resultData) {
        this.owner = owner;
        this.action = action;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    @Override
    public final void run() {
        this.owner.progressBar.setVisibility(View.GONE);
        // Code 6 for this action carries the card details; they are stored in cardInfo before
        // fillCardInfo displays them.
        if (ActionConstants.CGI.equals(this.action) && this.resultCode == 6) {
            this.owner.cardInfo = this.resultData;
            this.owner.fillCardInfo(this.resultData);
        }

        // Checked independently of the branch above. Code 15 opens UnbindBankActivity with the bank
        // type, the bind serial and the returned pass_flag, under request code 0.
        if (CardActions.CGI.equals(this.action) && this.resultCode == 15) {
            Intent bankInfo = new Intent(this.owner.context, UnbindBankActivity.class);
            bankInfo.putExtra("bank_type", this.owner.bankType);
            bankInfo.putExtra("bind_serial", this.owner.bindSerial);
            bankInfo.putExtra("pass_flag", this.resultData.optString("pass_flag"));
            this.owner.startActivityForResult(bankInfo, 0);
        }
    }
}
