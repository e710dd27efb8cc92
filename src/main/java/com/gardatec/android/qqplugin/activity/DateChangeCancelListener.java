/*
 * Handles the cancel click on the date-change screen: it logs a report entry whose event key
 * depends on the host's backPressed flag, then sets a cancelled result with no data and finishes
 * the host activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class DateChangeCancelListener
  implements View.OnClickListener
{
  private DateChangeActivity host;

  DateChangeCancelListener(DateChangeActivity activity)
  {
    this.host = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // A set backPressed flag logs the "keyback" event key and any other click logs "cancel"; both
    // paths then end the activity the same way.
    if (this.host.backPressed)
    {
      TenpayReporter.addReportEntry(this.host.sessionId, this.host.pageId, "change.date.keyback", this.host.channelId, this.host.businessType, this.host.uin, this.host.token, this.host.extraData);
      this.host.setResult(Activity.RESULT_CANCELED, null);
    }
    else
    {
      TenpayReporter.addReportEntry(this.host.sessionId, this.host.pageId, "change.date.cancel", this.host.channelId, this.host.businessType, this.host.uin, this.host.token, this.host.extraData);
    }
    this.host.setResult(Activity.RESULT_CANCELED, null);
    this.host.finish();
  }
}
