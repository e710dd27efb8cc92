/*
 * Handles the cancel action on the date input screen. It sends a short report, sets the result to
 * cancelled and finishes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class DateBackClickListener
  implements View.OnClickListener
{
  private DateInputActivity activity;

  DateBackClickListener(DateInputActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // fromKeyBack chooses the reported event: "change.date.keyback" when set, otherwise
    // "change.date.cancel".
    if (this.activity.fromKeyBack)
    {
      TenpayReporter.buildReportShort(this.activity.reportAppId, this.activity.reportPageId, "change.date.keyback", this.activity.reportOpenId, this.activity.reportSource, this.activity.reportChannel, this.activity.reportFlags, this.activity.reportReceiver);
      this.activity.setResult(Activity.RESULT_CANCELED, null);
    }
    else
      TenpayReporter.buildReportShort(this.activity.reportAppId, this.activity.reportPageId, "change.date.cancel", this.activity.reportOpenId, this.activity.reportSource, this.activity.reportChannel, this.activity.reportFlags, this.activity.reportReceiver);

    // Reached on both paths, so the caller gets RESULT_CANCELED with no data intent.
    this.activity.setResult(Activity.RESULT_CANCELED, null);
    this.activity.finish();
  }
}
