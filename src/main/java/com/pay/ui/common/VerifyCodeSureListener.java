package com.pay.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class VerifyCodeSureListener implements View.OnClickListener
{

    VerifyCodeSureListener(APPayVerifyCodeActivity act)
    {
        this.activity = act;
    }

    private APPayVerifyCodeActivity activity;

    public final void onClick(View v)
    {
        APDataReportManager.getInstance().insertData("sdk.vc.sure",
                APDataInterface.singleton().getSaveType(), null, String.valueOf(activity.reportValue), null);
        // Without a session the code cannot be returned, so only a fetch-failed toast appears and
        // the screen stays open.
        if (activity.vcSession == null)
        {
            APUICommonMethod.showToastAlert(activity, "验证码获取失败", null, true);
        }
        else
        {
            if (activity.isVCodeLengthValidation())
            {
                // Trimmed before sending, so " ab12 " is returned as "ab12".
                String vc = activity.vcEditText.getText().toString().trim();
                // Reuses the launching intent, so its existing extras travel back along with ret,
                // vs and vc.
                Intent result = activity.getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("ret", 0);
                bundle.putString("vs", activity.vcSession);
                bundle.putString("vc", vc);
                result.putExtras(bundle);
                // The caller receives the bundle under result code 10002 once finish runs.
                activity.setResult(10002, result);
                activity.finish();
            }
        }
    }

}
