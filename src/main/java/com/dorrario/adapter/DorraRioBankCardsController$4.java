/*
 * ResultReceiver that, when a result arrives, starts background loading of the card's image if the
 * hosting activity is still alive. The Runnables it creates later apply the loaded drawables to
 * cardView on the UI thread.
 */
package com.dorrario.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.activity.BaseActivity;
import com.tencent.mobileqq.app.ThreadManager;

import unnamed.BankCard;
import unnamed.BankCardStackBinder;

public class DorraRioBankCardsController$4
  extends ResultReceiver
{
  final BankCardStackBinder binder;
  final BankCard bankCard;
  final View cardView;

  public DorraRioBankCardsController$4(BankCardStackBinder paramBankCardStackBinder, Handler paramHandler, BankCard paramBankCard, View paramView)
  {
    super(paramHandler);
    this.binder = paramBankCardStackBinder;
    this.bankCard = paramBankCard;
    this.cardView = paramView;
  }
  
  @Override
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    super.onReceiveResult(paramInt, paramBundle);
    BaseActivity localActivity = BankCardStackBinder.getActivity(binder);
    if ((localActivity == null) || (localActivity.isFinishing())) {
      return;
    }
    // Only result code 0 with a non-empty "image_res_path" string triggers loading; any other code
    // is ignored.
    if (paramInt == 0)
    {
      String str = paramBundle.getString("image_res_path");
      if (!TextUtils.isEmpty(str)) {
        // Decoding happens off this thread, in the Runnable posted to ThreadManager.
        ThreadManager.post(new DorraRioBankCardsController$4$1(this, str), 5, null, true);
      }
    }
  }
}
