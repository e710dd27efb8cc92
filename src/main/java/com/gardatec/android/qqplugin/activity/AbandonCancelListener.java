/*
 * Negative button of the abandon-identification dialog. It records an "abandon.identify.cancel"
 * report with the activity's report source fields, then only dismisses the dialog, so
 * IdentifyActivity stays open.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class AbandonCancelListener
  implements DialogInterface.OnClickListener
{
  private IdentifyActivity activity;

  AbandonCancelListener(IdentifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "abandon.identify.cancel", "", "", this.activity.reportSource, this.activity.reportSourceId, this.activity.reportExtra);
    dialog.dismiss();
  }
}
