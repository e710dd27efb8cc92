/*
 * Runnable that switches the hint image and hint text to the refresh drawable and refresh message,
 * and makes both clickable. Because it touches views, it has to run on the UI thread.
 */
package com.gardatec.android.qqplugin.pay;

import com.tencent.mobileqq.R;

final class QrcodeRefreshTask
  implements Runnable
{
  QrcodeRefreshTask(QrCodePayActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.hintImage.setBackgroundResource(R.drawable.qb_tenpay_qrcode_refresh);
    this.activity.hintImage.setClickable(true);
    this.activity.hintText.setText(R.string.qb_tenpay_qrcode_refresh);
    this.activity.hintText.setClickable(true);
  }
  private QrCodePayActivity activity;
}
