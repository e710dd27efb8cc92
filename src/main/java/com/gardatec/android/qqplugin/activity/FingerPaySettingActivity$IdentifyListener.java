/*
 * Receives fingerprint identify callbacks and uses them to drive the activity's verify dialog and
 * view. A result of 0 stores the matched id, clears authPending, releases identification and
 * switches to the authorization view. Any other result sets authPending, shows a failure message
 * and records a trace. Status 3 releases identification and restarts it when authPending is set,
 * so a failed match is retried once the finger is lifted.
 */
package com.gardatec.android.qqplugin.activity;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class FingerPaySettingActivity$IdentifyListener
  implements HwFingerprintAuth.IdentifyListener
{
  final FingerPaySettingActivity activity;

  FingerPaySettingActivity$IdentifyListener(FingerPaySettingActivity settingActivity)
  {
    this.activity = settingActivity;
  }

  @Override
  public void onResult(int result, int id, int userData, int param)
  {
    LogUtil.d("CFT", "onResult");
    LogUtil.d("CFT", "result=" + result);
    LogUtil.d("CFT", "id=" + id);
    LogUtil.d("CFT", "userData=" + userData);
    LogUtil.d("CFT", "param=" + param);
    switch (result)
    {
    default:
      LogUtil.d("CFT", "identify fail");
      // This flag makes status 3 in onStatus start identification again after the finger is
      // lifted.
      this.activity.authPending = true;
      this.activity.verifyDialog.setMessage(ResourceUtil.getString(this.activity.mContext, "qb_tenpay_fp_identify_fail"));
      this.activity.addTraceData("fingerprint.verify-fail.", "show");
      return;
    case 0:
    }
    LogUtil.d("CFT", "identify success");
    this.activity.touchIdInfo = id;
    this.activity.authPending = false;
    this.activity.releaseIdentify();
    this.activity.switchView(FingerPaySettingActivity$ViewType.AUTH_VIEW);
  }

  @Override
  public void onStatus(int status, int arg1, int arg2)
  {
    switch (status)
    {
    default:
      return;
    case 1:
      LogUtil.d("CFT", "waiting for finger");
      return;
    case 2:
      LogUtil.d("CFT", "finger present");
      // Status 2 replaces any earlier failure message with the processing message while the finger
      // is on the sensor.
      this.activity.verifyDialog.setMessage(ResourceUtil.getString(this.activity.mContext, "qb_tenpay_fp_auth_processing"));
      return;
    case 3:
    }
    this.activity.releaseIdentify();
    if (this.activity.authPending)
      this.activity.startFingerIdentify();
    LogUtil.d("CFT", "finger up");
  }
}
