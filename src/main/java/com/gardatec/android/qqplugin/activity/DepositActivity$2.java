/*
 * Closes the loading dialog and fills the deposit view with the current bank list and selected
 * bank; mLoadingDialog must be set when this runs.
 */
package com.gardatec.android.qqplugin.activity;

class DepositActivity$2 implements Runnable {
    final DepositActivity activity;

    DepositActivity$2(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mLoadingDialog.dismiss();
        this.activity.fillViewWithData(this.activity.mBanksInfo, this.activity.mSelectedPayBankIndex);
    }
}
