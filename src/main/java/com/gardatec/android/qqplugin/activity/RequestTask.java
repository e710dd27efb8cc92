/*
 * Packages one request as a Runnable, with its command, type and params fixed at construction.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.hongbao.RequestSender;
import org.json.JSONObject;

final class RequestTask
  implements Runnable
{
  private ChargeActivity activity;
  private final String command;
  private final int type;
  private final JSONObject params;

  RequestTask(ChargeActivity chargeActivity, String command, int type, JSONObject params)
  {
    this.activity = chargeActivity;
    this.command = command;
    this.type = type;
    this.params = params;
  }

  @Override
  public final void run()
  {
    // The activity's context and callback are read when run executes, not when the task is built.
    RequestSender.send(this.activity.context, this.command, this.type, this.params, this.activity.callback);
  }
}
