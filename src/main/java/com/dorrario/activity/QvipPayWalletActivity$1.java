/*
 * Reacts to a broadcast by asking the wallet activity to request its recommendations again,
 * passing true.
 */
package com.dorrario.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$1
  extends BroadcastReceiver
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$1(QvipPayWalletActivity paramQvipPayWalletActivity)
  {
    this.activity = paramQvipPayWalletActivity;
  }
  
  /**
   * The context and intent are never read, so every broadcast this receiver gets leads to the same
   * request.
   */
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBfPAWJb8y6EqBBIkMusVHw/cpmy5+zWp8N8I1BUyMgx2OkHDmE6an4GbC1DOa9RAV7EzxBbnODIA=");
    this.activity.reqRecommend(true);
  }
}
