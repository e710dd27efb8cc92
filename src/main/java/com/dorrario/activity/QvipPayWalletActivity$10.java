/*
 * Handles the result of the Tenpay account query for the wallet activity. A zero code with a
 * non-empty JSON "retmsg" is parsed into the activity's tenPayInfo and handed to the load callback
 * on the UI thread. The parsed info also chooses between handler message 8 (yellow tip) and
 * message 9 (red point and white tip). Any other outcome posts message 9, and each path reports
 * the card binding load with 0 for success or 1 for failure.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

class QvipPayWalletActivity$10
  extends ResultReceiver
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$10(QvipPayWalletActivity paramQvipPayWalletActivity, Handler paramHandler)
  {
    super(paramHandler);
    this.activity = paramQvipPayWalletActivity;
  }
  
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    int successCode = 0;
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB+Kgyff9qetruzykiXBPAsSAC+ozgzFfWRxjIz/Du1KQwHOz7+nlBWFQb04DUFEYn/iFf8+d4aPSRb8xN6+VfixWwHOv9CRjt");
    super.onReceiveResult(paramInt, paramBundle);
    // A finishing activity and codes 99999 and 99998 end here before any state changes, so the
    // loading image is not hidden for them.
    if ((this.activity.isFinishing()) || (paramInt == 99999) || (paramInt == 99998)) {
      return;
    }
    this.activity.isQueryTenpayFinished = true;
    this.activity.hideLoadingImage();
    if (QLog.isColorLevel()) {
      QLog.i("QvipPayWalletActivity", 2, "queryTenpayData resultCode:" + paramInt);
    }
    System.currentTimeMillis();
    this.activity.mTenPayRelativeReport = -1;
    // Only a non-zero code sets the error here. An empty retmsg leaves it false, and a parse
    // failure sets it in the catch block.
    this.activity.isQueryTenpayError = paramInt != 0;
    this.activity.mIsCardBinded = true;
    if (paramInt != 0)
    {
      this.activity.reportCardBindingLoadDelayed(1);
      // Removing pending message 9 before sending it leaves a single white-tip update queued when
      // results repeat.
      this.activity.mHandler.removeMessages(9);
      this.activity.mHandler.sendEmptyMessage(9);
      // This return and the one below skip the closing report at the end of the method.
      return;
    }
    String retmsg = null;
    if (paramBundle != null) {
      retmsg = paramBundle.getString("retmsg");
    }
    if (TextUtils.isEmpty(retmsg))
    {
      this.activity.reportCardBindingLoadDelayed(1);
      this.activity.mHandler.removeMessages(9);
      this.activity.mHandler.sendEmptyMessage(9);
      return;
    }
    try
    {
      JSONObject localJSONObject = new JSONObject(retmsg);
      this.activity.tenPayInfo = TenPayInfo.parseTenPayFromJSON(localJSONObject);
      // a frozen account shows the yellow tip, otherwise the red point / white tip
      if ((this.activity.tenPayInfo.isTenpayFreezed()) && (this.activity.isTenpayYellowTipValid))
      {
        this.activity.mHandler.removeMessages(8);
        this.activity.mHandler.sendEmptyMessage(8);
      }
      else
      {
        this.activity.mHandler.removeMessages(9);
        this.activity.mHandler.sendEmptyMessage(9);
      }
      this.activity.handlerSuccessCallbackInUiThread(this.activity.loadTenpayCallBack, this.activity.tenPayInfo);
      if (!this.activity.tenPayInfo.isTenpayUser()) {
        this.activity.mTenPayRelativeReport = 0;
      }
      // The password-manager flag is written to the wallet preferences only when it changes, under
      // one key per account, e.g. "is_pws_enter_10001" for uin 10001.
      if (this.activity.isPswEnter != this.activity.tenPayInfo.isPswManager())
      {
        this.activity.isPswEnter = this.activity.tenPayInfo.isPswManager();
        String key = "is_pws_enter_" + DorraRioUtils.getAccountInfo().uin;
        this.activity.getWalletPreferences().edit().putBoolean(key, this.activity.tenPayInfo.isPswManager()).commit();
      }
      this.activity.reportCardBindingLoadDelayed(0);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.activity.isQueryTenpayError = true;
      this.activity.reportCardBindingLoadDelayed(1);
      // No white tip is posted when the current tenPayInfo is frozen and the yellow tip is valid,
      // the same case that selects message 8 above.
      if ((!this.activity.isTenpayYellowTipValid) || (this.activity.tenPayInfo == null) || (!this.activity.tenPayInfo.isTenpayFreezed()))
      {
        this.activity.mHandler.removeMessages(9);
        this.activity.mHandler.sendEmptyMessage(9);
      }
    }
    // Reached only on the JSON path. It passes -1 when the query is marked as an error and 0
    // otherwise, along with the raw result code as text.
    VACDReportUtil.a(DorraRioUtils.mReportSeq, null, "cft-req-end", retmsg, this.activity.isQueryTenpayError ? -1 : successCode, "" + paramInt);
  }
}
