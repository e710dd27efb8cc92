/*
 * Business callback that takes no action for any outcome. A non-null reply only has its retcode
 * read and compared with "0", and the result is discarded. The empty-data and error callbacks have
 * empty bodies.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.logic.BusinessCallback;

import org.json.JSONObject;

class HbCodePayActivity$16
  implements BusinessCallback
{
  final HbCodePayActivity activity;

  HbCodePayActivity$16(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBLCallback(String paramString, int paramInt, JSONObject paramJSONObject)
  {
    String str;
    if (paramJSONObject != null)
    {
      str = paramJSONObject.optString("retcode");
      "0".equals(str);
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
