/*
 * Applies a server response to its StartVerifyActivity, choosing work by the action name and
 * result code it was built with. For the verify action, result 1 stores the response and the
 * values derived from it (server time offset, session key, sequence number, server address) in the
 * activity's fields and then fills the views. Result 2 with a retcode of "0" returns the encrypted
 * password through the activity's callback and ends the process. For the user query action with
 * result 15, the code either opens the password reset screen or shows a dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.protocol.CommandNames;
import com.gardatec.android.qqplugin.protocol.ActivityCallback;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONObject;

class StartVerifyActivity$9 implements Runnable
{
  /**
   * The constructor fills these fields and run only reads them.
   */
  final StartVerifyActivity activity;
  private final String action;
  private final int resultCode;
  private final JSONObject response;

  StartVerifyActivity$9(StartVerifyActivity activity, String action, int resultCode, JSONObject response)
  {
    this.activity = activity;
    this.action = action;
    this.resultCode = resultCode;
    this.response = response;
  }

  @Override
  public void run()
  {
    if (this.action.equals(CommandNames.VERIFY_ACTION))
    {
      switch (this.resultCode)
      {
      case 1:
      {
        // mAuthObj is the same object as response, so the domain_name read below comes from this
        // response.
        this.activity.mAuthObj = this.response;
        this.activity.mSysTimeStamp = this.response.optString("sys_time_stamp");
        Logger.log("CFT", "mSysTimeStamp = " + this.activity.mSysTimeStamp);
        // offset between server time and local time, in seconds
        try
        {
            // Integer division drops the milliseconds, e.g. a server stamp of "1000" and a local
            // clock of 990500 ms give 1000 - 990 = 10.
            this.activity.mTimestamp = Long.parseLong(this.activity.mSysTimeStamp) - System.currentTimeMillis() / 1000L;
        }
        catch (NumberFormatException e)
        {
            // keep the previous offset
        }
        String str2 = this.response.optString("skey");
        // The session key and trans_seq change together, and only when skey is present; otherwise
        // both keep their earlier values, which the next log line then prints.
        if (!TextUtils.isEmpty(str2))
        {
          this.activity.mTrans_seq_Wallet = this.response.optInt("trans_seq");
          this.activity.mSkey = str2;
        }
        Logger.log("CFT", "mTrans_seq_Wallet = " + this.activity.mTrans_seq_Wallet);
        String str3 = this.activity.mAuthObj.optString("domain_name");
        if (!TextUtils.isEmpty(str3))
          this.activity.setServerAddr(str3);
        // The views are filled only after the server address may have been updated.
        this.activity.fillViewWithData(this.response);
        break;
      }
      case 2:
        // Any other retcode leaves this case without doing anything.
        if ("0".equals(this.response.optString("retcode")))
        {
          Bundle localBundle = new Bundle();
          JSONObject localJSONObject = new JSONObject();
          try
          {
            // putOpt adds nothing for a null value, so retdata would then be "{}".
            localJSONObject.putOpt("pwd", this.activity.getEncryptPasswd());
          }
          catch (Exception localException1)
          {
          }
          localBundle.putString("retdata", localJSONObject.toString());
          this.activity.sendCallback(0, localBundle);
          Utils.finishProcess(this.activity.mContext, this.activity.mProssesID);
        }
        break;
      default:
        break;
      }
    }
    if ((this.action.equals(ActivityCallback.QUERY_USER_ACTION)) && (this.resultCode == 15))
    {
      Logger.log("CFT", "ID_QUERY_USER");
      // optInt gives 0 when the key is missing, which leads to the dialog branch.
      if (this.response.optInt("allow_reset_pwd") == 1)
      {
        this.activity.mTrueName = this.response.optString("purchaser_true_name");
        Intent localIntent = new Intent(this.activity, ResetPassBridgeActivity.class);
        localIntent.putExtra("forget_pass", true);
        localIntent.putExtra(StartVerifyActivity.FROM_CHECKPSW, true);
        this.activity.startActivityForResult(localIntent, 20);
      }
      else
      {
        String str1 = this.response.optString("reset_pwd_info");
        if ("".equals(str1))
          str1 = ResourceUtil.getString(this.activity.mContext, ResourceIds.resetPwdInfo);
        // The button listener gets this runnable, which gives it access to the activity.
        DialogUtil.createDialog(this.activity.mContext, 230, null, str1, ResourceUtil.getText(this.activity.mContext, ResourceIds.dialogButton), 0, null, new StartVerifyActivity$9$1(this)).show();
      }
    }
  }
}
