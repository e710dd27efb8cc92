/*
 * Handles taps on recommended service entries. A tap is dropped while the pattern-lock state is 1
 * or when it is too soon after the last accepted tap. Otherwise it goes to the activity's
 * onRecommendServiceClick and is then reported with the service's PV value.
 */
package com.dorrario.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$9
  implements View.OnClickListener
{
  final QvipPayWalletActivity outer;
  
  QvipPayWalletActivity$9(QvipPayWalletActivity activity)
  {
    this.outer = activity;
  }
  
  public void onClick(View view)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBqi2+eaFDjMU0E0pnWqRmlME2BHCET+0AI9iXvm3mG4+Qp/MrdNg7AwrKV06DjaCf");
    // While the pattern-lock state is 1, taps are ignored entirely.
    if (this.outer.mPatterLockState == 1) {
      return;
    }
    long now = System.currentTimeMillis();
    if (!this.outer.isValideToDoAction(this.outer.mLastClickRecommendTime, now)) {
      return;
    }
    // Only accepted taps move the timestamp, so rejected taps do not extend the waiting period.
    this.outer.mLastClickRecommendTime = now;
    // The view's tag must be an AppService, or the cast throws; a null tag is passed on as null.
    AppService appService = (AppService)view.getTag();
    this.outer.onRecommendServiceClick(appService, view);
    String pv = null;
    if (appService != null)
    {
      // Type 0 takes PV from the app, type 1 from the folder; any other type, or a missing part,
      // leaves pv null.
      if ((appService.type == 0) && (appService.app != null) && (appService.app.basic != null)) {
        pv = appService.app.basic.PV;
      }
      else if ((appService.type == 1) && (appService.folder != null) && (appService.folder.basic != null)) {
        pv = appService.folder.basic.PV;
      }
    }
    // Nothing is reported when no PV value was found or it is empty.
    if (!TextUtils.isEmpty(pv)) {
      DorraRioUtils.reportClickEvent("", "tuijian", "wallet", 0, 0, pv, this.outer.mUserReportType + "", "", "");
    }
  }
}
