package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

/**
 * Confirm handler of the fingerprint update-error dialog. It drops fingerprint pay and returns to
 * the normal pay views.
 */
class FingerprintUpdateErrorListener implements DialogInterface.OnClickListener {
    /**
     * DepositActivity
     */
    final DepositActivity depositActivity;

    /**
     * 构造FingerprintUpdateErrorListener
     * 
     * @param depositActivity
     *        DepositActivity
     */
    FingerprintUpdateErrorListener(DepositActivity depositActivity) {
        this.depositActivity = depositActivity;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     * 
     * @param dialog
     *        The dialog that received the click.
     * @param which
     *        The button that was clicked (e.g. {@link DialogInterface#BUTTON1}) or the position
     *        of the item clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReportUtil.report(depositActivity.mUin, depositActivity.getProcessType(),
                "fingerprint.update-error.go", depositActivity.mPayTokenId,
                depositActivity.mTotalFee, depositActivity.mPassFlag, depositActivity.mComeFrom,
                depositActivity.mAppInfo, depositActivity.mCallbackReceiver);
        depositActivity.resetFingerprintPay();
        // Order matters: the style is set to 0 before initView runs. Data is filled only after
        // initView has reset the views, restoring the bank list and current selection.
        depositActivity.mWindowStyle = 0;
        // reset views to normal first
        depositActivity.initView();
        depositActivity.fillViewWithData(depositActivity.mPayBankList,
                depositActivity.mSelectedPayBankIndex);
    }
}
