/*
 * Dialog click handler that reports an "identify.index.close" event with the activity's payment
 * fields. The page type depends on mUserAttr.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class FingerPaySettingActivity$RealNameCloseListener
  implements DialogInterface.OnClickListener
{
  final FingerPaySettingActivity activity;

  FingerPaySettingActivity$RealNameCloseListener(FingerPaySettingActivity settingActivity)
  {
    this.activity = settingActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // A zero mUserAttr gives 134, and any other value gives 133. For example, 1 and -1 both give
    // 133.
    int pageType = this.activity.mUserAttr == 0 ? 134 : 133;
    ReportUtil.report(this.activity.mUin, pageType, "identify.index.close", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
  }
}
