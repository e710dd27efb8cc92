/*
 * Hides GraphbActivity's progress view and, only for the AhClassHolder action with code 1, 41, 71
 * or 81, shows the result from its parameters.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import com.gardatec.android.qqplugin.request.AhClassHolder;

import org.json.JSONObject;

final class ShowResultTask
  implements Runnable
{
  private GraphbActivity owner;
  private JSONObject params;
  private String action;
  private int code;

  ShowResultTask(GraphbActivity owner, String action, int code, JSONObject params)
  {
    this.owner = owner;
    this.action = action;
    this.code = code;
    this.params = params;
  }

  public final void run()
  {
    if (this.owner.progressView != null)
      this.owner.progressView.setVisibility(View.GONE);
    // These are the four types that AgreeDialogListener passes to requestByType.
    if ((this.action.equals(AhClassHolder.className)) && ((this.code == 1) || (this.code == 41) || (this.code == 71) || (this.code == 81)))
      this.owner.showResult(this.params);
  }
}
