/*
 * Decides how to refresh the shown payment code. While the cert still has codes left, it
 * regenerates one locally. Otherwise it clears every code view, stops the refresh timer, sets
 * isRefresh and requests a new authcode.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.ndk.CertUtil;

class QrcodePayActivity$RefreshQrcodeTask$1
  implements Runnable
{
  final QrcodePayActivity$RefreshQrcodeTask task;

  QrcodePayActivity$RefreshQrcodeTask$1(QrcodePayActivity$RefreshQrcodeTask task)
  {
    this.task = task;
  }

  public void run()
  {
    // A count of zero or less means the locally held codes are used up.
    if (CertUtil.getInstance(this.task.activity.mContext).getCodeCount(this.task.activity.mCertId) > 0)
    {
      this.task.activity.refreshQrcode(false, true);
      return;
    }
    this.task.activity.mBarcodeImage.setBackgroundDrawable(null);
    this.task.activity.mRotatedBarcodeImage.setBackgroundDrawable(null);
    this.task.activity.mCodeText1.setText("");
    this.task.activity.mCodeText2.setText("");
    this.task.activity.mCodeText3.setText("");
    this.task.activity.mCodeText4.setText("");
    this.task.activity.mCodeText5.setText("");
    this.task.activity.mQrcodeImage.setBackgroundDrawable(null);
    this.task.activity.mLargeQrcodeImage.setBackgroundDrawable(null);
    // Cancelling and nulling the timer stops further ticks while a new authcode is fetched, and
    // the null check covers a timer that was already cleared.
    if (this.task.activity.mRefreshTimer != null)
    {
      this.task.activity.mRefreshTimer.cancel();
      this.task.activity.mRefreshTimer = null;
    }
    this.task.activity.isRefresh = true;
    this.task.activity.requestAuthCode();
  }
}
