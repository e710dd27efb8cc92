/*
 * Relays pay manager results to APSmmActivity. A check request or a save failure posts a Message
 * with what 0 to the activity's uiHandler, carrying the channel id or the error text as obj. A
 * successful save closes the activity, and the remaining prompts do nothing.
 */
package com.pay.ui.qdsafe;

import android.os.Message;

import com.pay.buyManager.IAPPayManagerCallBack;
import com.pay.http.APBaseHttpAns;

final class PayManagerCallback implements IAPPayManagerCallBack
{
  private APSmmActivity activity;

  PayManagerCallback(APSmmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void MbCheck(boolean needverify, String channelId)
  {
    Message message = new Message();
    message.what = 0;
    message.obj =channelId;
    activity.uiHandler.sendMessage(message);
  }

  @Override
  public final void needMb(int remain, String chinfo, String url, boolean isOnlyMethod)
  {
  }

  @Override
  public final void needPhonePwd()
  {
  }

  @Override
  public final void needVerifyCode(boolean isVcError, String channel, String vc, String vs)
  {
  }

  @Override
  public final void onSaveFail(APBaseHttpAns ans, String errorMsg)
  {
    // This uses the same what code as MbCheck, so the handler cannot tell the two apart by what
    // alone.
    Message message = new Message();
    message.what = 0;
    message.obj = errorMsg;
    activity.uiHandler.sendMessage(message);
  }

  @Override
  public final void onSaveSucc(APBaseHttpAns ans, String param)
  {
    activity.finish();
  }
}
