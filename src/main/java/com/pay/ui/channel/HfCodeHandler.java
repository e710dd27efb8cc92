/*
 * Handler that ends the verification-code wait for the activity. Any message cancels the
 * activity's timer, hides the waiting layout and shows and re-enables the code button, then
 * chooses the button label from the message code.
 */
package com.pay.ui.channel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HfCodeHandler extends Handler {

    HfCodeHandler(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.timer.cancel();
        activity.waitLayout.setVisibility(View.GONE);
        activity.codeButton.setVisibility(View.VISIBLE);
        activity.codeButton.setEnabled(true);
        // A what of 0 gives the first-request label and 1 the retry label; any other value keeps
        // the button's current text.
        switch (msg.what) {
        default:
            break;
        case 0:
            activity.codeButton.setText("获取验证码");
            break;
        case 1:
            activity.codeButton.setText("重新获取");
            break;
        }
    }

    final APHFPayActivity activity;
}
