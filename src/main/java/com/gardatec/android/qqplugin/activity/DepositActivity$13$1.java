/*
 * Dialog button listener for the "28010403" dialog. It opens BindBankActivity with pass_flag,
 * forget_pass set and the deposit flag, and expects the result under DEPOSIT_BIND_RESULT_CODE.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DepositActivity$13$1 implements DialogInterface.OnClickListener {
    final DepositActivity$13 parent;

    DepositActivity$13$1(DepositActivity$13 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.parent.activity, BindBankActivity.class);
        intent.putExtra("pass_flag", this.parent.activity.mPassFlag);
        intent.putExtra("forget_pass", true);
        intent.putExtra(DepositStartActivity.FROM_DESPOSIT, true);
        this.parent.activity.startActivityForResult(intent, DepositActivity.DEPOSIT_BIND_RESULT_CODE);
    }
}
