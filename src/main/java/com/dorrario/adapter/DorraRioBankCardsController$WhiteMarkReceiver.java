/*
 * Receives the result of a white-mark image request for one bank card view. On success, it hands
 * the returned file path to a WhiteMarkDecodeTask posted through ThreadManager. The controller,
 * card info and view are kept so that the decode and apply steps can reach the cache, the card
 * type and the target view.
 */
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

public class DorraRioBankCardsController$WhiteMarkReceiver
  extends ResultReceiver
{
  final BankCardBinder controller;
  final TenPayInfo.BankCardInfo cardInfo;
  final View view;
  
  public DorraRioBankCardsController$WhiteMarkReceiver(BankCardBinder controller, Handler handler, TenPayInfo.BankCardInfo cardInfo, View view)
  {
    super(handler);
    this.controller = controller;
    this.cardInfo = cardInfo;
    this.view = view;
  }
  
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    super.onReceiveResult(resultCode, resultData);
    BaseActivity activity = BankCardBinder.getActivity(this.controller);
    // Only result code 0 counts as success. Nothing starts once the activity is missing or
    // finishing.
    if ((activity != null) && (!activity.isFinishing()) && (resultCode == 0))
    {
      String imagePath = resultData.getString("image_res_path");
      // An empty or absent "image_res_path" is ignored.
      if (!TextUtils.isEmpty(imagePath)) {
        ThreadManager.post(new DorraRioBankCardsController$WhiteMarkDecodeTask(this, imagePath), 5, null, true);
      }
    }
  }
}
