/*
 * Handles results of a request for a QrcodePayActivity through BLCallback, testing responses for a
 * retcode of "0".
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.BLCallback;

import org.json.JSONObject;

class QrcodePayActivity$18
  implements BLCallback
{
  /**
   * The activity this callback answers for, set once by the constructor.
   */
  final QrcodePayActivity activity;

  QrcodePayActivity$18(QrcodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBLCallback(String paramString, int paramInt, JSONObject paramJSONObject)
  {
    // Null is checked first so optString is never called on a missing response.
    if ((paramJSONObject != null) && ("0".equals(paramJSONObject.optString("retcode"))))
    {
    }
  }

  @Override
  public void onBLCallbackDataEmpty(String paramString, int paramInt, JSONObject paramJSONObject)
  {
  }

  @Override
  public void onBLCallbackError(String paramString, int paramInt, JSONObject paramJSONObject)
  {
  }
}
