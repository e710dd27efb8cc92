/*
 * Handles the refresh control on the verify-code screen. It reports the picture change with the
 * verify type, clears the typed code, and then has the activity reload the picture.
 */
package com.pay.ui.common;

import android.view.View;

import app.pay.PaySession;
import pay.StatReporter;

final class VerifyCodeRefreshClickListener implements View.OnClickListener {

    final APPayVerifyCodeActivity activity;

    VerifyCodeRefreshClickListener(final APPayVerifyCodeActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        // 验证码图片更换
        StatReporter.getInstance().report("sdk.vc.picchange",
                PaySession.getInstance().getPayType(), null, String.valueOf(activity.verifyType), null);
        activity.codeInput.setText("");
        activity.refreshPicture();
    }
}
