/*
 * Reports a picture-change event with the save type and channel, then asks the activity for a new
 * verification image.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class RefreshCodeClickListener
  implements View.OnClickListener
{
  private APPayVerifyCodeActivity activity;

  RefreshCodeClickListener(APPayVerifyCodeActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    APDataReportManager.getInstance().insertData("sdk.vc.picchange", APDataInterface.singleton().getSaveType(), null, String.valueOf(activity.channel), null);
    // The typed code is cleared before the refresh so the old entry is not carried over to the new
    // image.
    activity.codeEditText.setText("");
    APPayVerifyCodeActivity.refreshVerifyCode(activity);
  }
}
