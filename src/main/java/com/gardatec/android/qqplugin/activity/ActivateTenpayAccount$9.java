/*
 * Reacts to a request response that ended in an error, given its JSON response, the method name
 * and a request type. A held-up payment response gets a confirm/cancel dialog instead of the error
 * dialog. Any other response is shown through PayHelper's error dialog. For type 9 or 3, retcode
 * 28010402 switches the activity to its SMS code page and starts watching the SMS content
 * provider, while 28010400 sends a type 3 request.
 */
package com.gardatec.android.qqplugin.activity;

import android.net.Uri;

import android.view.View;
import com.gardatec.android.qqplugin.pay.ActionNames;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;

import org.json.JSONObject;

class ActivateTenpayAccount$9
  implements Runnable
{
  final ActivateTenpayAccount account;
  private final JSONObject obj;
  private final String methodName;
  private final int type;

  ActivateTenpayAccount$9(ActivateTenpayAccount account, JSONObject obj, String methodName, int type)
  {
    this.account = account;
    this.obj = obj;
    this.methodName = methodName;
    this.type = type;
  }
  
  @Override
  public void run()
  {
    // A null response skips the hold-up check and still reaches the error dialog with null, then
    // returns before any retcode handling.
    if (this.obj != null)
    {
      String retcode = this.obj.optString("retcode");
      // Payment held up: ask the user whether to go on
      if ("66202015".equals(retcode))
      {
        ReportUtil.report(this.account.mUin, this.account.getProcessType(), "pay.hold-up.show", this.account.mPayTokenId, this.account.mTotalFee, this.account.mPassFlag, this.account.mComeFrom, this.account.mAppInfo, this.account.mCallbackReceiver);
        DialogUtil.createDialog(this.account.mContext, 230, null, this.obj.optString("retmsg"), ResourceUtil.getStringId(this.account.mContext, ResourceIds.confirmText), ResourceUtil.getStringId(this.account.mContext, ResourceIds.cancelText), new ActivateTenpayAccount$9$1(this), new ActivateTenpayAccount$9$2(this)).show();
        // Returning here skips both the error dialog and the retcode handling below for a held-up
        // payment.
        return;
      }
    }
    PayHelper.showErrorDialog(this.account.mContext, this.methodName, this.type, this.obj, this.account.mEnterType);
    if (this.obj == null) {
      return;
    }
    // Types 9 and 3 lead to the same page for retcode 28010402. They differ only in the title text
    // and in registering the SMS observer after rather than before the layout changes.
    if (this.type == 9)
    {
      String retcode = this.obj.optString("retcode");
      if ("28010402".equals(retcode))
      {
        this.account.mActivateLayout.setVisibility(View.GONE);
        this.account.mRepeatLayout.setVisibility(View.GONE);
        this.account.mTitle.setText(ResourceUtil.getStringId(this.account.mContext, ResourceIds.activateSmsTitle));
        this.account.mThirdLayout.setVisibility(View.VISIBLE);
        this.account.addTraceData("show");
        // The keyboard is pointed at mThirdEdit so that typed keys land in the SMS code field.
        this.account.mKeyboardWindow.setXMode(3);
        this.account.mKeyboardWindow.setInputEditText(this.account.mThirdEdit);
        this.account.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.account.mContentObserver);
      }
      else if ("28010400".equals(retcode))
      {
        // A type 3 request is sent with null parameters and the SEND_SMS action, with the loading
        // message as its progress text.
        this.account.sendActivityRequest(3, null, ActionNames.SEND_SMS, this.account.getString(ResourceUtil.getStringId(this.account.mContext, ResourceIds.loadingMessage)));
      }
    }
    else if (this.type == 3)
    {
      String retcode = this.obj.optString("retcode");
      if ("28010402".equals(retcode))
      {
        this.account.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.account.mContentObserver);
        this.account.mActivateLayout.setVisibility(View.GONE);
        this.account.mRepeatLayout.setVisibility(View.GONE);
        this.account.mTitle.setText(ResourceUtil.getStringId(this.account.mContext, ResourceIds.smsVerifyTitle));
        this.account.mThirdLayout.setVisibility(View.VISIBLE);
        this.account.addTraceData("show");
        this.account.mKeyboardWindow.setXMode(3);
        this.account.mKeyboardWindow.setInputEditText(this.account.mThirdEdit);
      }
      else if ("28010400".equals(retcode))
      {
        // The type 3 branch resends on 28010400 in the same way.
        this.account.sendActivityRequest(3, null, ActionNames.SEND_SMS, this.account.getString(ResourceUtil.getStringId(this.account.mContext, ResourceIds.loadingMessage)));
      }
    }
    else if (this.type == 3)
    {
      String retcode = this.obj.optString("retcode");
      if ("28010400".equals(retcode)) {
        this.account.sendActivityRequest(3, null, ActionNames.SEND_SMS, this.account.getString(ResourceUtil.getStringId(this.account.mContext, ResourceIds.loadingMessage)));
      }
    }
  }
}
