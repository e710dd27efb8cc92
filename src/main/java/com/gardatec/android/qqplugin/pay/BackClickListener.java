/*
 * Handles the back button on GraphbActivity. It reports one of six click events, chosen by whether
 * the packet is opened, whether it is a theme and whether the page type is 6. It then hands a
 * result bundle with code 0 to the activity and finishes it.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class BackClickListener
  implements View.OnClickListener
{
  private GraphbActivity owner;

  BackClickListener(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    // Opened pages report the keyback events and other pages report the back events; a theme with
    // page type 6 uses the detail variant, and any other theme uses the grap variant.
    if (this.owner.opened)
    {
      if (!this.owner.isTheme)
        TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "redpackets.opened.keyback", "", "", 2, "", this.owner.resultReceiver);
      else if (6 == this.owner.pageType)
        TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "theme.detail.keyback", "", "", 2, "", this.owner.resultReceiver);
      else
        TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "theme.grap.keyback", "", "", 2, "", this.owner.resultReceiver);
    }
    else if (!this.owner.isTheme)
      TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "redpackets.opened.back", "", "", 2, "", this.owner.resultReceiver);
    else if (6 == this.owner.pageType)
      TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "theme.detail.back", "", "", 2, "", this.owner.resultReceiver);
    else
      TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "theme.grap.back", "", "", 2, "", this.owner.resultReceiver);
    DebugLog.debug("onActivityResult", "onClick mBackBtn");
    Bundle bundle = new Bundle();
    // The return message is always an empty string.
    bundle.putString(ApiConstants.retMsgKey, "");
    // Only pay channel "101" or a state channel gets retdata, a JSON object that holds the page
    // type as state, for example {"state":6}.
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
