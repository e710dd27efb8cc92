/*
 * Handles an error response on the panel. It first hides the loading view, the result view and the
 * mask, then chooses a path by the response's retcode. One code clears the selection and sends the
 * request again. Another shows the result view and posts ShowBannerRunnable. Any other code opens
 * PayHelper's error dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import android.view.View;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONObject;

final class ErrorRunnable
  implements Runnable
{
  private String action;
  /**
   * Package-visible so that ShowBannerRunnable can reach the panel through this runnable.
   */
  final GraphbActivity panel;
  private int requestType;
  private JSONObject response;

  ErrorRunnable(GraphbActivity activity, JSONObject response, int requestType, String action)
  {
    this.panel = activity;
    this.response = response;
    this.requestType = requestType;
    this.action = action;
  }

  @Override
  public final void run()
  {
    if (this.panel.loadingView != null)
      this.panel.loadingView.setVisibility(View.GONE);
    if (this.panel.resultView != null)
      this.panel.resultView.setVisibility(View.GONE);
    this.panel.setMaskVisibility(8);
    String str = this.response.optString("retcode");
    DebugLog.debug("onBLCallbackError err_code", str);
    // The retry needs a non-empty selected key, and it empties that key. If the resent request
    // fails with the same code, the check fails and that response goes to the error dialog
    // instead.
    if (("66210007".equals(str)) && (!TextUtils.isEmpty(this.panel.selectedKey)))
    {
      // Clear the current selection and send the request again
      this.panel.selectedKey = "";
      this.panel.selectedIndex = 0;
      this.panel.selectedValue = 0L;
      this.panel.applySelection(this.panel.selectedValue, this.panel.selectedKey, this.panel.selectedIndex);
      this.panel.sendRequest(this.requestType);
    }
    else if ("66201013".equals(str))
    {
      this.panel.resultView.setVisibility(View.VISIBLE);
      this.panel.setMaskVisibility(0);
      // Posting with no delay makes the popup run after this runnable has returned.
      this.panel.handler.postDelayed(new ShowBannerRunnable(this), 0L);
      String retMsg = this.response.optString("retmsg");
      GraphbActivity.access$900(this.panel, retMsg);
    }
    else
    {
      if (this.panel.resultView != null)
        this.panel.resultView.setVisibility(View.GONE);
      PayHelper.showErrorDialog(this.panel.activity, this.action, this.requestType, this.response, this.panel.dialogListener);
    }
  }
}
