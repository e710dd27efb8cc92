/*
 * Receives wallet-home results sent back through a ResultReceiver on the given Handler. It stores
 * any red points in the result and asks the activity to redraw them. The activity reference is
 * cleared by onDestory, so results that arrive later are dropped.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.DataManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qwallet.plugin.ipc.BaseResp;
import cooperation.qwallet.plugin.ipc.WalletHomeResp;

import java.util.List;

class QvipPayWalletActivity$MyResultReceiver
  extends ResultReceiver
{
  /**
   * Null after onDestory; onReceiveResult checks it before each use.
   */
  QvipPayWalletActivity mActivity;
  
  public QvipPayWalletActivity$MyResultReceiver(QvipPayWalletActivity activity, Handler handler)
  {
    super(handler);
    PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBmTOgMCqoHDMPP4q0T34MwsJkgc+MM7eIMi4Mx5wAILIwHOz7+nlBWEgKOGrSGUzXz7HjE+F8PQj9zFt39BZ+WcqzRxbuGMGO");
    this.mActivity = activity;
  }
  
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBmTOgMCqoHDMPP4q0T34MwsJkgc+MM7eIzxgvh1cPmbodlYcS+bd4hkABXjRM7G11XL4NBUBnHqo=");
    BaseResp baseResp = BaseResp.getResp(resultData);
    // Results of other types, and results arriving after onDestory, are ignored.
    if ((baseResp instanceof WalletHomeResp) && (this.mActivity != null))
    {
      List redPoints = ((WalletHomeResp)baseResp).resp;
      // An empty or null list keeps the stored red points, but the activity still redraws them.
      if ((redPoints != null) && (redPoints.size() > 0)) {
        DataManager.setRedPoints(redPoints);
      }
      this.mActivity.showAllRedpoints();
    }
  }
  
  /**
   * Call when the activity is destroyed, so that this receiver no longer holds or updates it.
   */
  public void onDestory()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBmTOgMCqoHDMPP4q0T34MwsJkgc+MM7eIbBg6t2g+ow6DHjyLG/NP+w==");
    this.mActivity = null;
  }
}
