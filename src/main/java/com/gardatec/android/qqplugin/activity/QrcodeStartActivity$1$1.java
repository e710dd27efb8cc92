/*
 * Runs on the activity handler for one parsed push message and turns it into a payer card update,
 * but only for action "1" with type "qrcode_trans" while the activity is still active.
 */
package com.gardatec.android.qqplugin.activity;

import org.json.JSONObject;

class QrcodeStartActivity$1$1 implements Runnable
{
  final QrcodeStartActivity$1 receiver;
  private final String action;
  private final String type;
  private final JSONObject extra;

  QrcodeStartActivity$1$1(QrcodeStartActivity$1 receiver, String action, String type, JSONObject extra)
  {
    this.receiver = receiver;
    this.action = action;
    this.type = type;
    this.extra = extra;
  }

  public void run()
  {
    if (("1".equals(this.action)) && (this.receiver.activity.isActive) && ("qrcode_trans".equals(this.type)))
      this.receiver.activity.updateUserView(this.extra);
  }
}
