/*
 * Observer for a report request that closes the database on every outcome. Only a finished request
 * first saves the data id through APDataReportManager.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APDataReportManager;

class APPayAccountService$CallBackReportObserver implements IAPHttpAnsObserver {
  @Override
  public void onError(APBaseHttpAns ans)
  {
    APPayAccountService.CloseDataBase();
  }

  @Override
  public void onFinish(APBaseHttpAns ans)
  {
    APDataReportManager.getInstance().saveDataId();

    APPayAccountService.CloseDataBase();
  }

  @Override
  public void onStop(APBaseHttpAns ans)
  {
    APPayAccountService.CloseDataBase();
  }
}
