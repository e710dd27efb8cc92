package com.gardatec.android.qqplugin.activity;

import android.view.View;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

/**
 * Hides the loading view, then hands every reply, whatever its action or code, to
 * RequestSender.handleResult along with the activity's dataState.
 */
final class ApiResponseRunnable implements Runnable
{
  private IdentifyActivity activity;
  private final String action;
  private final int code;
  private final JSONObject data;

  ApiResponseRunnable(IdentifyActivity paramIdentifyActivity, String paramString, int paramInt, JSONObject paramJSONObject)
  {
    this.activity = paramIdentifyActivity;
    this.action = paramString;
    this.code = paramInt;
    this.data = paramJSONObject;
  }

  @Override
  public final void run()
  {
    if (this.activity.loadingView != null)
      this.activity.loadingView.setVisibility(View.GONE);
    RequestSender.handleResult(this.activity.context, this.action, this.code, this.data, this.activity.dataState);
  }
}
