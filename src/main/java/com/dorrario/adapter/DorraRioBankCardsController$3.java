package com.dorrario.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.activity.BaseActivity;
import com.dorrario.data.TenPayInfo;
import com.tencent.mobileqq.app.ThreadManager;

import unnamed.BankCardBinder;

public class DorraRioBankCardsController$3
  extends ResultReceiver
{
  final BankCardBinder controller;
  final TenPayInfo.BankCardInfo cardInfo;
  final View view;
  
  public DorraRioBankCardsController$3(BankCardBinder paramController, Handler paramHandler, TenPayInfo.BankCardInfo paramBankCardInfo, View paramView)
  {
    super(paramHandler);
    this.controller = paramController;
    this.cardInfo = paramBankCardInfo;
    this.view = paramView;
  }
  
  /**
   * Only result code 0, a live activity and a non-empty "image_res_path" start the background
   * load. The bundle must be non-null for code 0.
   */
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    super.onReceiveResult(paramInt, paramBundle);
    BaseActivity localActivity = BankCardBinder.getActivity(this.controller);
    if ((localActivity != null) && (!localActivity.isFinishing()) && (paramInt == 0))
    {
      String str = paramBundle.getString("image_res_path");
      if (!TextUtils.isEmpty(str)) {
        ThreadManager.post(new DorraRioBankCardsController$3$1(this, str), 5, null, true);
      }
    }
  }
}
