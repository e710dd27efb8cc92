/*
 * Positive button of the abandon-identification dialog. It records an "abandon.identify.go"
 * report, calls IdentifyActivity.access$1600 with -1 and an empty string, then finishes the
 * activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class AbandonConfirmListener
  implements DialogInterface.OnClickListener
{
  private IdentifyActivity activity;

  AbandonConfirmListener(IdentifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "abandon.identify.go", "", "", this.activity.reportSource, this.activity.reportSourceId, this.activity.reportExtra);
    // The -1 is the same value ExitDialogListener passes when identification has not succeeded.
    IdentifyActivity.access$1600(this.activity, -1, "");
    this.activity.finish();
  }
}
