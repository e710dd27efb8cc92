/*
 * One tick of the SMS resend countdown: it lowers the shared static mLeftTime by one and updates
 * the resend button label.
 */
package com.gardatec.android.qqplugin.activity;

import com.tencent.mobileqq.R;

class DepositActivity$12$1 implements Runnable {
    final DepositActivity$12 parent;

    DepositActivity$12$1(DepositActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DepositActivity.mLeftTime -= 1;
        String showText = this.parent.activity.getString(R.string.qb_tenpay_resend_text);
        // While time remains, the button shows the count and stays disabled; for example, 59
        // becomes 58 and the label ends with "(58)". At 0 the button is enabled, mTimer is
        // cancelled and mLeftTime goes back to 59 for the next countdown.
        if (DepositActivity.mLeftTime > 0) {
            showText = showText + "(" + DepositActivity.mLeftTime + ")";
            this.parent.activity.mVerifyResendBtn.setClickable(false);
            this.parent.activity.mVerifyResendBtn.setEnabled(false);
        } else {
            this.parent.activity.mVerifyResendBtn.setClickable(true);
            this.parent.activity.mVerifyResendBtn.setEnabled(true);
            this.parent.activity.mTimer.cancel();
            DepositActivity.mLeftTime = 59;
        }
        this.parent.activity.mVerifyResendBtn.setText(showText);
    }
}
