/*
 * Reports each change of the recheck box: "identify.info.recheck" when it is checked and
 * "identify.info.uncheck" when it is cleared. Each report uses the activity's uin, page id and
 * report source fields as they stand at the moment of the change.
 */
package com.gardatec.android.qqplugin.activity;

import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class RecheckCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  private IdentifyActivity activity;

  RecheckCheckedListener(IdentifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
      TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "identify.info.recheck", "", "", this.activity.reportSource, this.activity.reportSourceId, this.activity.reportExtra);
    else
      TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "identify.info.uncheck", "", "", this.activity.reportSource, this.activity.reportSourceId, this.activity.reportExtra);
  }
}
