/*
 * Receives result codes and bundles through an Android ResultReceiver and acts on them for the
 * owning QvipPayBridgeActivity. Code 99999 forwards a step report to VACDReportUtil. Code 99998
 * stores the bundle and starts a public account query. Code 0 either records a cancel or follows
 * the public account named in the activity's pay bundle. onDestory drops the activity reference,
 * and every result that arrives after it is ignored.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

public class QvipPayBridgeActivity$MidasResultReceiver
  extends ResultReceiver
{
  /**
   * Cleared by onDestory; onReceiveResult checks it for null before any use.
   */
  QvipPayBridgeActivity mActivity;
  
  public QvipPayBridgeActivity$MidasResultReceiver(QvipPayBridgeActivity activity, Handler handler)
  {
    // The handler given here is the one whose thread runs onReceiveResult.
    super(handler);
    PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBmTOgMCqoHDOkr4tzq80PZ7wE0svs5Ytk8xS9580vFRRa/HNK5valN14zp5fxeQLDAyT+dXnVZN0/iHf0GoNRPZvr4pyIEpq8+LDQBV101UE=");
    this.mActivity = activity;
  }
  
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBmTOgMCqoHDOkr4tzq80PZ7wE0svs5Ytkw1gvSq7Z3O3Z4nvN1vgEp66/vSDfpGwwed9Z4/K3rl0=");
    if (QLog.isColorLevel()) {
      QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, System.currentTimeMillis() + " MidasResultReceiver.onReceiveResult resultCode:" + resultCode);
    }
    // Any code other than 99999, 99998 and 0 falls through with no action.
    if (this.mActivity != null)
    {
      // 99999: report a pay step, 99998: query the public account after a successful pay
      if (resultCode == 99999)
      {
        // Step reports are skipped once the activity is finishing; a missing result value defaults
        // to -1.
        if (!this.mActivity.isFinishing())
        {
          String step = resultData.getString("step");
          String params = resultData.getString("params");
          int result = resultData.getInt("result", -1);
          String failReason = resultData.getString("failReason");
          VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, step, params, result, failReason);
        }
      }
      else if (resultCode == 99998)
      {
        // The bundle is stored on the activity before the query is started with the activity's
        // executor and mainHandler.
        this.mActivity.mQueryFromPaySuccess = resultData;
        PayPucAccManager.queryPubAcc(resultData, this.mActivity.getExecutorService(), this.mActivity, this.mActivity.mainHandler, 2);
      }
      else if (resultCode == 0)
      {
        // Nothing happens when the pay bundle names no pubAcc; otherwise isPubAccChoosed, false
        // when absent, decides between recording a cancel and following pubAcc.
        String pubAcc = this.mActivity.mPayBundle.getString("pubAcc");
        boolean pubAccChoosed = resultData.getBoolean("isPubAccChoosed", false);
        if (pubAcc != null)
        {
          if (!pubAccChoosed) {
            this.mActivity.addCancelUinRecord();
          } else {
            DorraRioUtils.followUin(this.mActivity, pubAcc);
          }
        }
      }
    }
  }
  
  public void onDestory()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBmTOgMCqoHDOkr4tzq80PZ7wE0svs5Ytkyx3MtgTqT2XkdqSllIU1uA==");
    this.mActivity = null;
  }
}
