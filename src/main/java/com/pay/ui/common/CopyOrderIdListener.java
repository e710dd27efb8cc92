package com.pay.ui.common;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class CopyOrderIdListener implements View.OnClickListener
{

    CopyOrderIdListener(final APInternalResultActivity context)
    {
        this.activity = context;
    }

    private APInternalResultActivity activity;

    @Override
    public final void onClick(View v)
    {
        APDataReportManager.getInstance().insertData("sdk.telsucc.copy", APDataInterface.singleton().getSaveType());
        String s = APDataInterface.singleton().getTelOrderID();
        // The system clipboard service is cast to the older text-only
        // android.text.ClipboardManager, which the newer content clipboard class extends.
        ClipboardManager clip =
            (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(s);
        APUICommonMethod.showToastAlert(activity, "复制成功", null, true);
    }

}
