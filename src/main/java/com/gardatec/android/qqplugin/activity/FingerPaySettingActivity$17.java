/*
 * Runs on the activity with the JSON result of a finished request and picks one outcome from its
 * retcode after hiding the progress bar. A retcode of 28010403 clears the password and shows a
 * dialog whose button sends a report. A failed step-1 FingerPayRequestHolder request records its
 * message as a pending phone error, and with code 66227805 it stops after clearing the password.
 * Every other path shows PayHelper's error dialog, clears the password, refreshes the fingerprint
 * state and clears authPending.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.request.FingerPayRequestHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

class FingerPaySettingActivity$17
  implements Runnable
{
  final FingerPaySettingActivity activity;
  private final JSONObject data;
  private final String type;
  private final int step;

  FingerPaySettingActivity$17(FingerPaySettingActivity settingActivity, JSONObject result, String requestType, int requestStep)
  {
    this.activity = settingActivity;
    this.data = result;
    this.type = requestType;
    this.step = requestStep;
  }

  @Override
  public void run()
  {
    if (this.activity.mProgressBar != null)
      this.activity.mProgressBar.setVisibility(View.GONE);
    // A null result gives an empty code, which can never equal 28010403, so the dialog branch
    // below only runs when data is non-null.
    String retCode = this.data == null ? "" : this.data.optString("retcode");
    if ("28010403".equals(retCode))
    {
      this.activity.passwdEdit.setInputText("");
      int okTextId = ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok");
      DialogUtil.createDialog(this.activity.mContext, 230, null, this.data.optString("retmsg"), okTextId, 0, null, new FingerPaySettingActivity$17$1(this)).show();
      return;
    }
    // This only matches step 1 of a FingerPayRequestHolder request that failed, meaning a null
    // result or any retcode other than "0".
    if (FingerPayRequestHolder.className.equals(this.type) && this.step == 1
        && (this.data == null || !"0".equals(this.data.optString("retcode"))))
    {
      // The code stays -1 when data is null or retcode is not numeric, so the 66227805 check below
      // fails in those cases. For example, "66227805" parses to 66227805 and takes the early
      // return.
      int errorCode = -1;
      String errorMsg;
      if (this.data != null)
      {
        try
        {
          errorCode = Integer.parseInt(retCode);
        }
        catch (NumberFormatException ignored)
        {
          // a non-numeric code keeps -1
        }
        errorMsg = this.data.optString("retmsg");
      }
      else
      {
        errorMsg = "";
      }
      // The pending error is recorded before the code check, so it is stored whether or not the
      // generic dialog is shown afterward.
      this.activity.phoneErrorPending = true;
      this.activity.phoneErrorMsg = errorMsg;
      if (66227805 == errorCode)
      {
        this.activity.phoneTraceEnabled = true;
        this.activity.passwdEdit.setInputText("");
        return;
      }
    }
    PayHelper.showErrorDialog(this.activity.mContext, this.type, this.step, this.data, this.activity.mEnterType);
    this.activity.passwdEdit.setInputText("");
    this.activity.refreshFingerState();
    // Only the two early returns skip this, and they leave authPending as it was.
    this.activity.authPending = false;
  }
}
