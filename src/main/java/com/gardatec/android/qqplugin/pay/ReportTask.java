package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

/**
 * Runnable that shows the error dialog for one request, with the owner's context and pay type.
 */
final class ReportTask
  implements Runnable
{
  private FriendPayActivity owner;
  private JSONObject params;
  private String action;
  private int code;

  ReportTask(FriendPayActivity paramFriendPayActivity, String paramString, int paramInt, JSONObject paramJSONObject)
  {
    this.owner = paramFriendPayActivity;
    this.action = paramString;
    this.code = paramInt;
    this.params = paramJSONObject;
  }

  public final void run()
  {
    PayHelper.showErrorDialog(this.owner.context, this.action, this.code, this.params, this.owner.errorStyle);
  }
}
