/*
 * Closes GraphbActivity from the result button with result code 0 and an empty return message. For
 * pay channel "101" or a state channel, it adds the page type as retdata state. The bundle matches
 * the one BackClickListener builds, but no click event is reported.
 */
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

  public final void onClick(View view)
  {
    Bundle bundle = new Bundle();
    bundle.putString(ApiConstants.retMsgKey, "");
    if (("101".equals(this.owner.payChannel)) || (ChannelChecker.isStateChannel(this.owner.channelId)))
    {
      JSONObject json = new JSONObject();
      try
      {
        json.putOpt("state", Integer.valueOf(this.owner.pageType));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      bundle.putString("retdata", json.toString());
    }
    this.owner.setResultData(0, bundle);
    this.owner.finish();
  }
}
