/*
 * Runnable that checks the six-digit password field's trimmed text. At six or more characters it
 * enables the next button and clicks it; below six it disables the button.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.DebugLog;

final class InputCheckRunnable implements java.lang.Runnable {

    private InputConfirmListener callback;

    InputCheckRunnable(InputConfirmListener confirmListener) {
        callback = confirmListener;
    }

    @Override
    public final void run() {
        if (callback.owner.sixPasswdEditText.getInputText().toString().trim().length() > 5) {
            DebugLog.debug("CFT", "tmp.length() > 5");
            // The isEnabled check makes the automatic click happen only on the change from
            // disabled to enabled, not on every confirm.
            if (!callback.owner.nextButton.isEnabled()) {
                callback.owner.nextButton.setClickable(true);
                callback.owner.nextButton.setEnabled(true);
                callback.owner.nextButton.performClick();
            }
        } else if (callback.owner.nextButton.isEnabled()) {
            callback.owner.nextButton.setClickable(false);
            callback.owner.nextButton.setEnabled(false);
        }
    }
}
