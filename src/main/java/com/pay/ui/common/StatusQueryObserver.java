/*
 * Receives the answer to a payment status query for the internal result screen. Every outcome
 * first dismisses the shared wait dialog. On finish, the activity's queryType decides how the
 * answer is read and cast. The status is stored in activity.status and either starts the retry
 * countdown, shows a message, or opens APResultActivity with the channel.
 */
package com.pay.ui.common;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APQueryMcardStatusAns;
import com.pay.network.modle.APhfPayAns;
import com.pay.tool.APCommMethod;

final class StatusQueryObserver
  implements IAPHttpAnsObserver
{
  private APInternalResultActivity activity;

  StatusQueryObserver(APInternalResultActivity activity)
  {
    this.activity = activity;
  }

  public final void onError(APBaseHttpAns ans)
  {
    APUICommonMethod.dismissWaitDialog();
  }

  public final void onFinish(APBaseHttpAns ans)
  {
    APUICommonMethod.dismissWaitDialog();
    String msg;
    Intent intent;
    Bundle bundle;
    // Compared ignoring case; the answer's runtime type must match the cast for its branch, or the
    // cast throws.
    if (activity.queryType.equalsIgnoreCase("hf"))
    {
      msg = ((APhfPayAns)ans).getHfStatus();
      activity.status = msg;
      // "delay" shows a not-yet-found message and starts the countdown that later re-enables the
      // query button.
      if (msg.equals("delay"))
      {
        activity.showResultMessage(false, "尚未查询到您的支付结果");
        APInternalResultActivity.startCountdown(activity);
      }
      else if (msg.equals("failed"))
      {
        activity.showResultMessage(true, "支付失败");
      }
      else
      {
        intent = new Intent();
        bundle = new Bundle();
        bundle.putInt("channel", activity.channel);
        intent.putExtras(bundle);
        intent.setClass(activity, APResultActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so the slide-from-bottom transition applies to this
        // launch.
        activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_bottom"), APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_bottom"));
      }
    }
    else if (activity.queryType.equalsIgnoreCase("mcard"))
    {
      msg = ((APQueryMcardStatusAns)ans).getMcardStatus();
      // The raw mcard status is mapped by the activity first, so the checks below compare mapped
      // values.
      msg = activity.mapMcardStatus(msg);
      activity.status = msg;
      if (msg.equals("delay"))
      {
        APInternalResultActivity.startCountdown(activity);
      }
      else if (msg.equals("success"))
      {
        intent = new Intent();
        bundle = new Bundle();
        bundle.putInt("channel", activity.channel);
        intent.putExtras(bundle);
        intent.setClass(activity, APResultActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_bottom"), APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_bottom"));
      }
    }
  }

  public final void onStop(APBaseHttpAns ans)
  {
    APUICommonMethod.dismissWaitDialog();
  }
}
