/*
 * Handles the confirm tap on the verification-code screen: it logs a report event, then hands the
 * session and trimmed code back to the caller as result 10002 and closes the screen.
 */
package com.pay.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class ConfirmClickListener
  implements View.OnClickListener
{
  private APPayVerifyCodeActivity activity;

  ConfirmClickListener(APPayVerifyCodeActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    APDataReportManager.getInstance().insertData("sdk.vc.sure", APDataInterface.singleton().getSaveType(), null, String.valueOf(activity.channel), null);
    // With no session from an earlier code fetch there is nothing to check the code against, so
    // only a toast is shown and the screen stays open.
    if (activity.verifySession == null)
    {
      APUICommonMethod.showToastAlert(activity, "验证码获取失败", null, true);
      return;
    }
    boolean ok = APPayVerifyCodeActivity.isInputValid(activity);
    if (ok)
    {
      String s = activity.codeEditText.getText().toString().trim();
      // Reuses the launching intent as the result, adding "ret" 0, "vs" (session) and "vc" (code).
      Intent intent = activity.getIntent();
      Bundle bun = new Bundle();
      bun.putInt("ret", 0);
      bun.putString("vs", activity.verifySession);
      bun.putString("vc", s);
      intent.putExtras(bun);
      activity.setResult(10002, intent);
      activity.finish();
    }
  }
}
