package com.pay.ui.qdsafe;

import android.os.Message;

import com.pay.buyManager.IAPPayManagerCallBack;
import com.pay.http.APBaseHttpAns;

/**
 * Forwards pay-manager results to the activity. Failures are sent to its handler as message 0 with
 * the text in obj. A successful save closes the screen.
 */
final class PayManagerCallback implements IAPPayManagerCallBack
{
  private APSmmActivity activity;

  PayManagerCallback(APSmmActivity paramAPSmmActivity)
  {
    this.activity = paramAPSmmActivity;
  }

  @Override
  public final void MbCheck(boolean paramBoolean, String paramString)
  {
    // MbCheck and onSaveFail post the same message shape, so the handler cannot tell them apart.
    Message localMessage = new Message();
    localMessage.what = 0;
    localMessage.obj =paramString;
    activity.uiHandler.sendMessage(localMessage);
  }

  @Override
  public final void needMb(int paramInt, String paramString1, String paramString2, boolean paramBoolean)
  {
  }

  @Override
  public final void needPhonePwd()
  {
  }

  @Override
  public final void needVerifyCode(boolean paramBoolean, String paramString1, String paramString2, String paramString3)
  {
  }

  @Override
  public final void onSaveFail(APBaseHttpAns paramAPBaseHttpAns, String paramString)
  {
    Message localMessage = new Message();
    localMessage.what = 0;
    localMessage.obj = paramString;
    activity.uiHandler.sendMessage(localMessage);
  }

  @Override
  public final void onSaveSucc(APBaseHttpAns paramAPBaseHttpAns, String paramString)
  {
    // A successful save only closes the screen. No message is posted.
    activity.finish();
  }
}
