package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

/**
 * Click handler for the fingerprint dialog's cancel button. It reports the cancel, then ends
 * fingerprint auth as failed.
 */
class FingerprintCancelListener implements DialogInterface.OnClickListener {
    /**
     * DepositActivity
     */
    final DepositActivity depositActivity;

    /**
     * 构造FingerprintCancelListener
     * 
     * @param depositActivity
     *        DepositActivity
     */
    FingerprintCancelListener(DepositActivity depositActivity) {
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
        // The report is sent before finishFingerprintAuth, so it reads the activity fields before
        // that call can change them.
        ReportUtil.report(depositActivity.mUin, depositActivity.getProcessType(),
                "fingerprint.vertification-pay.cancel", depositActivity.mPayTokenId,
                depositActivity.mTotalFee, depositActivity.mPassFlag, depositActivity.mComeFrom,
                depositActivity.mAppInfo, depositActivity.mCallbackReceiver);
        depositActivity.finishFingerprintAuth(false);
    }
}
