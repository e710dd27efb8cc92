/*
 * Click handler for bank card rows that opens the card's detail, ignoring clicks within 1000 ms of
 * the last accepted one.
 */
package com.dorrario.activity;

import android.view.View;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.BankcardView$OnBankcardViewClickListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$13
  implements BankcardView$OnBankcardViewClickListener
{
  final QvipPayAccountActivity activity;

  QvipPayAccountActivity$13(QvipPayAccountActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view, TenPayInfo.BankCardInfo bankcardInfo)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG5OwJaa7XexYRh/HdPEG5GEiW/8dKTGdKXwsGZmWOOY8zgF0kU+xePD9luxvv1a3E");
    long now = System.currentTimeMillis();
    // mLastClickedTime is updated only for accepted clicks, so rapid taps on any card are dropped;
    // a null card still consumes the click.
    if (DorraRioUtils.isIntervalLongEnough(this.activity.mLastClickedTime, now, 1000L))
    {
      this.activity.mLastClickedTime = now;
      if (bankcardInfo != null)
      {
        // Cards with is_creditpay equal to 1 open their webankInfo jump_url; all others open the
        // detail keyed by bindSerial.
        if (bankcardInfo.is_creditpay == 1) {
          this.activity.gotoWeBankcardDetail(bankcardInfo.webankInfo.jump_url);
        } else {
          this.activity.gotoBankcardDetail(bankcardInfo.bindSerial);
        }
      }
    }
  }
}
