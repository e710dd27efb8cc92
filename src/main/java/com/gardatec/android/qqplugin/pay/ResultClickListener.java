package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultClickListener
  implements View.OnClickListener
{
  private GraphbActivity owner;

  ResultClickListener(GraphbActivity owner)
  {
    this.owner = owner;
  }

  /**
   * Returns the same result as the back button but sends no report: code 0, an empty message, and
   * state retdata only for channel "101" or state channels.
   */
  public final void onClick(View view)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString(ApiConstants.retMsgKey, "");
    if (("101".equals(this.owner.payChannel)) || (ChannelChecker.isStateChannel(this.owner.channelId)))
    {
      JSONObject localJSONObject = new JSONObject();
      try
      {
        localJSONObject.putOpt("state", Integer.valueOf(this.owner.pageType));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      localBundle.putString("retdata", localJSONObject.toString());
    }
    this.owner.setResultData(0, localBundle);
    this.owner.finish();
  }
}
