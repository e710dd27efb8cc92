/*
 * Handler that counts down the resend button. Each message it receives, for example from
 * MessageTimerTask, lowers the page's countdownSeconds by one and relabels btnResend.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.R;

final class CountdownHandler extends Handler
{
    private ModifyPswActivity page;

    CountdownHandler(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        page.countdownSeconds--;

        String text = page.getString(R.string.qb_tenpay_resend_text);
        // While seconds remain, the count is appended in brackets and the button stays disabled.
        // At 0 the button is enabled, the timer is cancelled and the counter is reset to 59 for
        // the next round.
        if (page.countdownSeconds > 0) {
            text += "(" + page.countdownSeconds + ")";
            page.btnResend.setClickable(false);
            page.btnResend.setEnabled(false);
        } else {
            page.btnResend.setClickable(true);
            page.btnResend.setEnabled(true);
            page.countdownTimer.cancel();
            page.countdownSeconds = 59;
        }

        page.btnResend.setText(text);
    }
}
