/*
 * Restores the refresh icon and label to their refresh image and text and makes both clickable
 * again, so a tap can start another refresh.
 */
package com.gardatec.android.qqplugin.activity;

import com.tencent.mobileqq.R;


class QrcodePayActivity$9
  implements Runnable
{
  final QrcodePayActivity activity;

  QrcodePayActivity$9(QrcodePayActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.mRefreshIcon.setBackgroundResource(R.drawable.qb_tenpay_qrcode_refresh);
    this.activity.mRefreshIcon.setClickable(true);
    this.activity.mRefreshText.setText(R.string.qb_tenpay_qrcode_refresh);
    this.activity.mRefreshText.setClickable(true);
  }
}
