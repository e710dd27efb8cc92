/*
 * Applies an identification reply to IdentifyActivity. It hides the loading view when there is
 * one, then branches only when the action is IdentifyActions.ACTION. Code 2 passes the reply's
 * auth_comment to access$1500 and reports "identify.info.beingcheck"; code 3 calls access$1400;
 * any other code does nothing more.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.IdentifyActions;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class IdentifyResultRunnable implements Runnable
{
  private IdentifyActivity activity;
  private final String action;
  private final int code;
  private final JSONObject data;

  IdentifyResultRunnable(IdentifyActivity activity, String action, int code, JSONObject data)
  {
    this.activity = activity;
    this.action = action;
    this.code = code;
    this.data = data;
  }

  @Override
  public final void run()
  {
    if (this.activity.loadingView != null)
      this.activity.loadingView.setVisibility(View.GONE);
    if ((this.action.equals(IdentifyActions.ACTION)) && (this.code == 2))
    {
      // optString gives an empty string when auth_comment is missing.
      String str = this.data.optString("auth_comment");
      IdentifyActivity.access$1500(this.activity, str);
      TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "identify.info.beingcheck", "", "", this.activity.reportSource, this.activity.reportSourceId, this.activity.reportExtra);
    }
    else if ((this.action.equals(IdentifyActions.ACTION)) && (this.code == 3))
    {
      IdentifyActivity.access$1400(this.activity);
    }
  }
}
