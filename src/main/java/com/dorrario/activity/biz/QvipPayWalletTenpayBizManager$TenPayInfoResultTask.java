/*
 * Runnable that, when run, passes the stored object to the presenter's TenPay callback as a
 * TenPayInfo; the cast happens only at that point, not in the constructor.
 */
package com.dorrario.activity.biz;

import com.dorrario.data.TenPayInfo;

import unnamed.BalancePresenter;

public class QvipPayWalletTenpayBizManager$TenPayInfoResultTask
  implements Runnable
{
  final BalancePresenter presenter;
  final Object tenPayInfo;
  
  public QvipPayWalletTenpayBizManager$TenPayInfoResultTask(BalancePresenter presenter, Object tenPayInfo)
  {
    this.presenter = presenter;
    this.tenPayInfo = tenPayInfo;
  }
  
  @Override
  public void run()
  {
    BalancePresenter.getTenPayCallback(this.presenter).onResult((TenPayInfo)this.tenPayInfo);
  }
}
