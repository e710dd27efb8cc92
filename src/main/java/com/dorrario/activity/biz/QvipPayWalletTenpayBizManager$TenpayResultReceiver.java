/*
 * ResultReceiver that forwards every result code and bundle it receives to the presenter's view
 * through onTenpayResult. When the Handler given to the constructor is non-null, delivery runs on
 * that Handler's thread.
 */
package com.dorrario.activity.biz;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.BalancePresenter;

public class QvipPayWalletTenpayBizManager$TenpayResultReceiver
  extends ResultReceiver
{
  final BalancePresenter bizManager;
  
  public QvipPayWalletTenpayBizManager$TenpayResultReceiver(BalancePresenter presenter, Handler handler)
  {
    super(handler);
    this.bizManager = presenter;
  }
  
  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    super.onReceiveResult(resultCode, resultData);
    this.bizManager.view.onTenpayResult(resultCode, resultData);
  }
}
