/*
 * Posted to the activity handler when a request fails; it shows the error dialog for that event,
 * code and payload, using the activity's context and enter type.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

class QrcodeStartActivity$2 implements Runnable
{
  final QrcodeStartActivity activity;
  private final String eventID;
  private final int errCode;
  private final JSONObject data;

  QrcodeStartActivity$2(QrcodeStartActivity activity, String eventID, int errCode, JSONObject data)
  {
    this.activity = activity;
    this.eventID = eventID;
    this.errCode = errCode;
    this.data = data;
  }

  public void run()
  {
    PayHelper.showErrorDialog(this.activity.mContext, this.eventID, this.errCode, this.data, this.activity.mEnterType);
  }
}
