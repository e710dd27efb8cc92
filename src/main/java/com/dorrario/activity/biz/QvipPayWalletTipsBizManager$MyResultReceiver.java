package com.dorrario.activity.biz;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import cooperation.qwallet.plugin.ipc.BaseResp;
import cooperation.qwallet.plugin.ipc.WalletHomeResp;

import java.util.List;

import unnamed.RedTouchManager;
import unnamed.WalletPageView;

/**
 * Handles only WalletHomeResp results. Once detached, results are ignored.
 */
public class QvipPayWalletTipsBizManager$MyResultReceiver
  extends ResultReceiver
{
  WalletPageView bizManager;
  
  public QvipPayWalletTipsBizManager$MyResultReceiver(WalletPageView paramWalletPageView, Handler paramHandler)
  {
    super(paramHandler);
    this.bizManager = paramWalletPageView;
  }
  
  @Override
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    BaseResp localBaseResp = BaseResp.getResp(paramBundle);
    if ((localBaseResp != null) && ((localBaseResp instanceof WalletHomeResp)))
    {
      WalletHomeResp localWalletHomeResp = (WalletHomeResp)localBaseResp;
      if (this.bizManager != null)
      {
        List localList = localWalletHomeResp.resp;
        // An empty or null list leaves the earlier red touch infos in place.
        if ((localList != null) && (localList.size() > 0)) {
          RedTouchManager.setRedTouchInfos(localList);
        }
        this.bizManager.onAppLoadFinished(localWalletHomeResp.isAppLoadFinished);
      }
    }
  }
  
  public void detach()
  {
    this.bizManager = null;
  }
}
