/*
 * Handles a tap that copies a stored PayState value to the clipboard. It first records a copy
 * report, then writes the text, then shows a confirmation toast.
 */
package com.pay.ui.common;

import com.pay.tool.APDataInterface;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import unnamed.PayState;
import com.pay.tool.APDataReportManager;

final class CopyClickListener implements View.OnClickListener {

    final APInternalResultActivity activity;

    CopyClickListener(APInternalResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        APDataReportManager.getInstance().insertData("sdk.telsucc.copy", APDataInterface.singleton().getSaveType());
        ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(PayState.getInstance().getHolderName2());
        APUICommonMethod.showToastAlert(this.activity, "复制成功", null, true);
    }
}
