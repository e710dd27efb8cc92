/*
 * Work posted to the handler by the refresh timer task. If CertUtil still reports codes available
 * for the activity's cid, the pay code is redrawn from them. Otherwise every code image and text
 * segment is cleared, the refresh timer is cancelled and a new pay code is requested.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.ndk.CertUtil;

class HbCodePayActivity$8$1
  implements Runnable
{
  final HbCodePayActivity$8 task;

  HbCodePayActivity$8$1(HbCodePayActivity$8 task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    if (CertUtil.getInstance(this.task.activity.mContext).getAvailableCodeCount(this.task.activity.cid) > 0)
    {
      this.task.activity.showPayCode(false, true);
      return;
    }
    // With no codes left, the display is blanked first, so the old code is not shown while the
    // request runs.
    this.task.activity.barcodeImage.setBackgroundDrawable(null);
    this.task.activity.codeFrameImage.setBackgroundDrawable(null);
    this.task.activity.codeSegment1.setText("");
    this.task.activity.codeSegment2.setText("");
    this.task.activity.codeSegment3.setText("");
    this.task.activity.codeSegment4.setText("");
    this.task.activity.codeSegment5.setText("");
    this.task.activity.qrCodeImage.setBackgroundDrawable(null);
    this.task.activity.barcodeCopyImage.setBackgroundDrawable(null);
    // The timer is cancelled and set to null, so it stops firing while the new code is requested.
    if (this.task.activity.refreshTimer != null)
    {
      this.task.activity.refreshTimer.cancel();
      this.task.activity.refreshTimer = null;
    }
    // isRefresh is set before requestPayCode is called.
    this.task.activity.isRefresh = true;
    this.task.activity.requestPayCode();
  }
}
