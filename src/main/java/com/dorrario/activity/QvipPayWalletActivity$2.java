/*
 * Runnable that inserts the blue tips view into the wallet scroll layout and starts its show
 * animation. It does so only while the activity is not finishing and the tips manager exists and
 * reports that it is showing.
 */
package com.dorrario.activity;

import android.view.View;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$2
  implements Runnable
{
  final QvipPayWalletActivity activity;
  final View blueTipsView;
  
  QvipPayWalletActivity$2(QvipPayWalletActivity paramQvipPayWalletActivity, View paramView)
  {
    this.activity = paramQvipPayWalletActivity;
    this.blueTipsView = paramView;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB3BY+ksoLJyoOzxa0JWFh1+sG3wVNnfWoHgTo58H5BjKECOxLnXOmjYN3kyD49pwj");
    if ((this.activity.isFinishing()) || (this.activity.mBlueTipsManager == null) || (!this.activity.mBlueTipsManager.isShowing())) {
      return;
    }
    // with a banner placeholder at index 0 the tips go right below it
    if (this.activity.tmpView == null) {
      this.activity.scrollLayout.addView(this.blueTipsView, 0);
    } else if (this.activity.scrollLayout.getChildCount() > 0) {
      // If a placeholder exists but the layout has no children, the tips view is not added, yet
      // the show animation below still starts.
      this.activity.scrollLayout.addView(this.blueTipsView, 1);
    }
    this.activity.mBlueTipsManager.startShowAnimation();
  }
}
