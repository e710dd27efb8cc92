/*
 * Handles the confirm click on the dialog shown after too many failed fingerprint attempts. It
 * reports the click, sets the activity's window style to 0, and rebuilds the screen from the
 * activity's stored bank list and selected bank index. The activity is reached through the
 * FingerprintIdentifyListener that created the dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class FingerprintExceedErrorListener implements DialogInterface.OnClickListener {

    /**
     * FingerprintIdentifyListener
     */
    final FingerprintIdentifyListener listener;

    /**
     * 构造FingerprintExceedErrorListener
     * 
     * @param listener
     *        FingerprintIdentifyListener
     */
    FingerprintExceedErrorListener(FingerprintIdentifyListener listener) {
        // Only the identify listener is kept; every activity access goes through
        // listener.depositActivity.
        this.listener = listener;
    }

    /**
     * 指纹验证失败时的弹框的确认
     * 
     * @param dialog
     *        弹出框
     * @param which
     *        点了哪一个
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 上报确认点击
        ReportUtil.report(listener.depositActivity.mUin,
                listener.depositActivity.getProcessType(),
                "fingerprint.number-exceed-error.go", listener.depositActivity.mPayTokenId,
                listener.depositActivity.mTotalFee, listener.depositActivity.mPassFlag,
                listener.depositActivity.mComeFrom, listener.depositActivity.mAppInfo,
                listener.depositActivity.mCallbackReceiver);
        // The style is set before the rebuild, so initView and fillViewWithData both run with it
        // at 0.
        listener.depositActivity.mWindowStyle = 0;
        // reset views to normal first
        listener.depositActivity.initView();
        // fill view with data
        listener.depositActivity.fillViewWithData(listener.depositActivity.mPayBankList,
                listener.depositActivity.mSelectedPayBankIndex);
    }
}
