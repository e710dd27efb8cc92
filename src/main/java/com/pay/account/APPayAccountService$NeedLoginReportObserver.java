/*
 * Observer for a login-related report request. Each callback closes the database, and on finish
 * the data id is saved first.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APDataReportManager;

class APPayAccountService$NeedLoginReportObserver implements IAPHttpAnsObserver {
  @Override
  public void onError(APBaseHttpAns ans)
  {
    APPayAccountService.CloseDataBase();
  }

  @Override
  public void onFinish(APBaseHttpAns ans)
  {
    // The id is saved while the database is still open, before CloseDataBase runs.
    APDataReportManager.getInstance().saveDataId();

    APPayAccountService.CloseDataBase();
  }

  @Override
  public void onStop(APBaseHttpAns ans)
  {
    APPayAccountService.CloseDataBase();
  }
}
