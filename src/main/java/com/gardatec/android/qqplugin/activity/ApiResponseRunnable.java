/*
 * Delivers one server reply for IdentifyActivity: it hides the loading view when there is one,
 * then hands the action name, reply code, reply JSON and the activity's dataState to
 * RequestSender.handleResult.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

final class ApiResponseRunnable implements Runnable
{
  private IdentifyActivity activity;
  private final String action;
  private final int code;
  private final JSONObject data;

  ApiResponseRunnable(IdentifyActivity activity, String action, int code, JSONObject data)
  {
    this.activity = activity;
    this.action = action;
    this.code = code;
    this.data = data;
  }

  @Override
  public final void run()
  {
    // The loading view may be null; the reply is still handled in that case.
    if (this.activity.loadingView != null)
      this.activity.loadingView.setVisibility(View.GONE);
    RequestSender.handleResult(this.activity.context, this.action, this.code, this.data, this.activity.dataState);
  }
}
