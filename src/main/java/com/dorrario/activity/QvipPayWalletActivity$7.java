/*
 * Closes the activity when it receives the broadcast that closes all pattern-lock screens. Other
 * actions, a null intent and a null action are all ignored.
 */
package com.dorrario.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$7
  extends BroadcastReceiver
{
  final QvipPayWalletActivity outer;
  
  QvipPayWalletActivity$7(QvipPayWalletActivity activity)
  {
    this.outer = activity;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBghlXRY9Bopx5RFO0u+POkaZ9f9RmBX4AkqMVLtYogreOHqasnfSdhluX5rtLdb9FkqI7qbkZKjQDihWgrSeXdw==");
    if (intent != null)
    {
      String action = intent.getAction();
      // The null check comes first because equals is called on the action itself.
      if ((action != null) && (action.equals("pluginsdk_DorraRio_PatternLock_closeAll"))) {
        this.outer.finish();
      }
    }
  }
}
