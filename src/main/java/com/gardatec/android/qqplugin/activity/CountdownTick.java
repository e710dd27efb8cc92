/*
 * Performs one step of the resend countdown on the UI thread, lowering the static counter shared
 * by all PayActivity instances and relabelling the resend button.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class CountdownTick implements Runnable {
    private CountdownTask task;

    CountdownTick(CountdownTask r) {
        task = r;
    }

    @Override
    public final void run() {
        String string;
        // The decrement comes before the label is built, so a counter of 59 shows (58) on the
        // first tick.
        PayActivity.countdownSeconds--;
        String string2 = task.host.getString(ResourceIds.getStringId(StringRes.code376));
        if (PayActivity.countdownSeconds > 0) {
            string = string2 + "(" + PayActivity.countdownSeconds + ")";
            task.host.resendButton.setClickable(false);
            task.host.resendButton.setEnabled(false);
        } else {
            task.host.resendButton.setClickable(true);
            task.host.resendButton.setEnabled(true);
            task.host.countdownTimer.cancel();
            PayActivity.countdownSeconds = 59;
            string = string2;
        }
        task.host.resendButton.setText(string);
    }
}
