/*
 * Runs a balance query once a key fetch ends and sends every outcome to the observer given at
 * construction. Cancel and failure both call onError with null, so the observer must accept a null
 * answer and gets no error code or message. Success builds a getAccBalance request from the stored
 * credentials and extras.
 */
package com.pay.account;

import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;

import java.util.HashMap;

class APPayAccountService$BalanceKeyCallBack implements IAPGetKeyCallBack {
  private final IAPHttpAnsObserver observer;
  private final String openId;
  private final String openKey;
  private final String sessionId;
  private final String sessionType;
  private final String pf;
  private final String pfKey;
  private final String balanceType;
  private final String extras;

  APPayAccountService$BalanceKeyCallBack(IAPHttpAnsObserver observer, String openId, String openKey, String sessionId, String sessionType, String pf, String pfKey, String balanceType, String extras) {
    this.observer = observer;
    this.openId = openId;
    this.openKey = openKey;
    this.sessionId = sessionId;
    this.sessionType = sessionType;
    this.pf = pf;
    this.pfKey = pfKey;
    this.balanceType = balanceType;
    this.extras = extras;
  }

  @Override
  public void onGetKeyCancel()
  {
    this.observer.onError(null);
  }

  @Override
  public void onGetKeyFail(int errCode, String errMsg)
  {
    // errCode and errMsg are dropped here, just as cancel drops everything.
    this.observer.onError(null);
  }

  @Override
  public void onGetKeySucc(String desc)
  {
    APGetAccBalanceReq getAccBalanceReq = new APGetAccBalanceReq();
    // The answer reuses the caller's observer, so query results reach the same object that
    // receives key-fetch errors.
    getAccBalanceReq.setHttpAns(new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(), this.observer, new HashMap<String, String>(), "getAccBalance"));
    getAccBalanceReq.startService(this.openId, this.openKey, this.sessionId, this.sessionType, this.pf, this.pfKey, this.balanceType, this.extras);
  }
}
