/*
 * Handles a click that copies the session's auth code to the clipboard. It first reports the copy
 * with the session's pay type, then confirms with a toast.
 */
package com.pay.ui.common;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import app.pay.PaySession;
import pay.StatReporter;

final class CopyTelClickListener implements View.OnClickListener {

    final APInternalResultActivity activity;

    CopyTelClickListener(final APInternalResultActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        // 统计
        StatReporter.getInstance().report("sdk.telsucc.copy", PaySession.getInstance().getPayType());

        // Uses the deprecated text-only ClipboardManager, whose setText puts plain text straight
        // onto the clipboard.
        @SuppressWarnings("deprecation")
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(PaySession.getInstance().getAuthCode());

        APUICommonMethod.showToastAlert(activity, "复制成功", null, true);
    }
}
