/*
 * Routes a tap on the detail link of GraphbActivity. Theme pages of type 0 open feedback when a
 * feedback url is set and the detail page otherwise. All other pages report the click and show the
 * receive detail.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class DetailClickListener
  implements View.OnClickListener
{
  private GraphbActivity owner;

  DetailClickListener(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    if ((this.owner.isTheme) && (this.owner.pageType == 0))
    {
      if (!TextUtils.isEmpty(this.owner.feedbackUrl))
      {
        TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "theme.grap.repay", "", "", 2, "", this.owner.resultReceiver);
        this.owner.openFeedback();
        DebugLog.debug("graphb", "feedback hb");
      }
      else
      {
        // This branch sends no report, unlike the other two.
        this.owner.openDetail();
      }
    }
    else
    {
      TenpayReporter.buildReportShort(this.owner.selfUin, this.owner.getPageFlag(), "redpackets.opened.details", "", "", 2, "", this.owner.resultReceiver);
      this.owner.showReceiveDetail();
    }
  }
}
