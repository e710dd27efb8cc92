/*
 * Handles the confirm button on the verify-code screen. It always reports the tap first. When a
 * verify session exists and validateInput passes, it returns the session and the trimmed code to
 * the caller as result 10002 and navigates away.
 */
package com.pay.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.pay.PaySession;
import pay.StatReporter;

final class VerifyCodeSureClickListener implements View.OnClickListener {

    final APPayVerifyCodeActivity activity;

    VerifyCodeSureClickListener(final APPayVerifyCodeActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        // 统计
        StatReporter.getInstance().report("sdk.vc.sure",
                PaySession.getInstance().getPayType(), null, String.valueOf(activity.verifyType), null);

        // Without a verify session there is nothing to pair the code with, so only a toast appears
        // and the screen stays.
        if (activity.verifySession == null) {
            APUICommonMethod.showToastAlert(activity, "验证码获取失败", null, true);
        } else if (activity.validateInput()) {
            // 验证码输入信息通过数据返回
            String vc = activity.codeInput.getText().toString().trim();

            // The activity's own launch intent is reused as result data with "ret" 0, "vs" the
            // session and "vc" the code; e.g. typed " ab12 " is sent as "ab12".
            Intent intent = activity.getIntent();
            Bundle extras = new Bundle();

            extras.putInt("ret", 0);
            extras.putString("vs", activity.verifySession);
            extras.putString("vc", vc);
            intent.putExtras(extras);

            activity.setResult(10002, intent);

            APUICommonMethod.navigate(activity);
        }
    }
}
