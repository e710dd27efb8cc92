/*
 * Runs the send-code countdown from a static counter that lives on the activity, with one
 * decrement per message. When the count reaches zero, the handler also cancels the timer the
 * activity owns.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

/** Counts the send-code button down by one second per message and re-enables it at zero. */
final class CountdownHandler extends Handler {

    private ModifyPswActivity owner;

    CountdownHandler(ModifyPswActivity activity) {
        owner = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // The counter is static, so every activity instance shares it and it keeps its value
        // between them.
        ModifyPswActivity.countdownSeconds--;
        String label = owner.getString(ResourceIds.getStringId(StringRes.code376));
        if (ModifyPswActivity.countdownSeconds > 0) {
            // After a reset to 59, the next message shows the label followed by "(58)". When the
            // count drops from 1 to 0, the plain label is shown instead.
            label = label + "(" + ModifyPswActivity.countdownSeconds + ")";
            owner.sendCodeButton.setClickable(false);
            owner.sendCodeButton.setEnabled(false);
        } else {
            owner.sendCodeButton.setClickable(true);
            owner.sendCodeButton.setEnabled(true);
            owner.countdownTimer.cancel();
            // The reset prepares the next countdown, and the label set below carries no number
            // this time.
            ModifyPswActivity.countdownSeconds = 59;
        }
        owner.sendCodeButton.setText(label);
    }
}
