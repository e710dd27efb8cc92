/*
 * Dialog button listener for the "88430113" dialog. It opens ChooseWithdrawBankActivity with the
 * pass flag, the bank list and the deposit count, and expects the result under
 * DEPOSIT_BANK_RESULT_CODE.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

class DepositActivity$13$3 implements DialogInterface.OnClickListener {
    final DepositActivity$13 parent;

    DepositActivity$13$3(DepositActivity$13 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.parent.activity, ChooseWithdrawBankActivity.class);
        intent.putExtra("FromDepositActivity", true);
        // The isFingerPayDeposit extra is added only in window style 2; in other styles the extra
        // is absent.
        if (this.parent.activity.mWindowStyle == 2) {
            intent.putExtra("isFingerPayDeposit", true);
        }
        intent.putExtra("pass_flag", this.parent.activity.mPassFlag);
        intent.putExtra("banks_info", this.parent.activity.mBanksInfo);
        intent.putExtra(DepositStartActivity.DESPOSIT_COUNT, this.parent.activity.mDepositCount);
        this.parent.activity.startActivityForResult(intent, DepositActivity.DEPOSIT_BANK_RESULT_CODE);
        // The root layout and keyboard are hidden only in style 0, after the new
        // activity has been started.
        if (this.parent.activity.mWindowStyle == 0) {
            this.parent.activity.mRootLayout.setVisibility(View.GONE);
            this.parent.activity.mKeyboard.setVisibility(View.GONE);
        }
    }
}
