/*
 * Wraps PayHelper.showErrorDialog in a Runnable, so that an error for an action, with its code and
 * parameters, is shown with FriendPayActivity's context and errorStyle wherever the task is
 * posted.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class ReportTask
  implements Runnable
{
  private FriendPayActivity owner;
  private JSONObject params;
  private String action;
  private int code;

  ReportTask(FriendPayActivity activity, String action, int code, JSONObject params)
  {
    this.owner = activity;
    this.action = action;
    this.code = code;
    this.params = params;
  }

  public final void run()
  {
    PayHelper.showErrorDialog(this.owner.context, this.action, this.code, this.params, this.owner.errorStyle);
  }
}
