/*
 * Fingerprint identification listener for the deposit activity, built on HwFingerprintAuth.
 * onResult treats a result of 0 with the activity's fingerprintId as success; anything else is
 * counted as a failure, and at mTouchidRetryMaxCount identification stops and a dialog leads back
 * to style 0. onStatus updates the dialog tip, and on status 3 it cancels identification and
 * restarts it while the last attempt failed and retries remain. The identified flag is the state
 * that the two callbacks share.
 */
package com.gardatec.android.qqplugin.activity;

import com.huawei.securitymgr.HwFingerprintAuth;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.LogUtil;

class HbDepositActivity$2
  implements HwFingerprintAuth.IdentifyListener
{
  final HbDepositActivity activity;
  /**
   * Set by onResult and read by onStatus, so a finger lift after a match does not restart
   * identification.
   */
  private boolean identified;

  HbDepositActivity$2(HbDepositActivity activity)
  {
    this.activity = activity;
    this.identified = false;
  }

  public void onResult(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    LogUtil.log(HbDepositActivity.TAG, "onResult");
    LogUtil.log(HbDepositActivity.TAG, "result=" + paramInt1);
    LogUtil.log(HbDepositActivity.TAG, "id=" + paramInt2);
    LogUtil.log(HbDepositActivity.TAG, "userData=" + paramInt3);
    LogUtil.log(HbDepositActivity.TAG, "param=" + paramInt4);
    switch (paramInt1)
    {
    case 0:
      // A result of 0 is not enough on its own; the reported id must also equal fingerprintId.
      if (paramInt2 == this.activity.fingerprintId)
      {
        LogUtil.log(HbDepositActivity.TAG, "identify success");
        this.identified = true;
        this.activity.onFingerprintAuthResult(true);
        break;
      }
      // a finger that does not match the enrolled id counts as a failed attempt
    default:
      this.identified = false;
      // The count lives on the activity, so it carries across the restarts that onStatus performs.
      this.activity.fingerprintFailCount = (1 + this.activity.fingerprintFailCount);
      // With mTouchidRetryMaxCount 3, failures 1 and 2 only set the tip. The third failure cancels
      // identification, closes the fingerprint dialog and shows the limit dialog.
      if (this.activity.fingerprintFailCount < this.activity.mTouchidRetryMaxCount)
      {
        this.activity.fingerprintDialog.setTip(ResourceUtil.getString(this.activity.mContext, "qb_tenpay_fp_identify_fail"));
      }
      else
      {
        this.activity.cancelIdentify();
        this.activity.dismissFingerprintDialog();
        ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.number-exceed-error.show", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        // $2$1 is passed as the listener that reports the press and switches the activity back to
        // style 0.
        CustomDialogUtil.createDialog(this.activity.mContext, 230, null, ResourceUtil.getString(this.activity.mContext, "tenpay_fp_retry_max_msg"), ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new HbDepositActivity$2$1(this)).show();
      }
      LogUtil.log(HbDepositActivity.TAG, "identify fail");
      break;
    }
  }

  public void onStatus(int paramInt1, int paramInt2, int paramInt3)
  {
    switch (paramInt1)
    {
    case 1:
      LogUtil.log(HbDepositActivity.TAG, "waiting for finger");
      return;
    case 2:
      LogUtil.log(HbDepositActivity.TAG, "finger present");
      this.activity.fingerprintDialog.setTip(ResourceUtil.getString(this.activity.mContext, "qb_tenpay_fp_auth_processing"));
      return;
    case 3:
      // Every status 3 ends the current attempt first, before any restart.
      this.activity.cancelIdentify();
      // After a match or the final allowed failure, identification stays cancelled.
      if ((!this.identified && this.activity.fingerprintFailCount < this.activity.mTouchidRetryMaxCount))
        this.activity.startIdentify();
      LogUtil.log(HbDepositActivity.TAG, "finger up");
      return;
    default:
      return;
    }
  }
}
