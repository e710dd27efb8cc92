/*
 * Runs one tick of the SMS resend countdown. It decrements the static DepositActivity.mLeftTime,
 * which all instances share, and shows the resend label with the remaining count while keeping the
 * button disabled. When the count reaches zero, it re-enables the button, cancels the activity's
 * mTimer and resets the count for the next countdown.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResourceUtil;

class ResendCountdownRunnable implements Runnable {
    /**
     * ResendCountdownTask
     */
    final ResendCountdownTask task;

    /**
     * 构造ResendCountdownRunnable
     * 
     * @param task
     *        ResendCountdownTask
     */
    ResendCountdownRunnable(ResendCountdownTask task) {
        this.task = task;
    }

    /**
     * 重新发送倒计时
     */
    @Override
    public void run() {
        DepositActivity.mLeftTime--;
        String resentText = task.depositActivity.getString(ResourceUtil.getStringId(task.depositActivity.mContext, "tenpay_resend_text"));
        // For example, 59 is decremented to 58 and the label shows "(58)". When the decrement
        // reaches 0, the plain label is shown instead.
        if (DepositActivity.mLeftTime > 0) {
            resentText = new StringBuilder(String.valueOf(resentText)).append("(").append(
                    DepositActivity.mLeftTime).append(")").toString();
            task.depositActivity.mVerifyResendBtn.setClickable(false);
            task.depositActivity.mVerifyResendBtn.setEnabled(false);
        } else {
            task.depositActivity.mVerifyResendBtn.setClickable(true);
            task.depositActivity.mVerifyResendBtn.setEnabled(true);
            // 停止倒计时
            task.depositActivity.mTimer.cancel();
            // The count is reset to 59 so the next countdown starts from the same value.
            DepositActivity.mLeftTime = 59;
        }
        task.depositActivity.mVerifyResendBtn.setText(resentText);
    }
}
