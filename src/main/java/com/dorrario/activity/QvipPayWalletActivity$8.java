/*
 * Finishes the activity when the pattern-lock close-all broadcast arrives. It behaves the same as
 * the other receiver of that action, and it ignores a null intent, a null action or any other
 * action.
 */
package com.dorrario.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$8
  extends BroadcastReceiver
{
  final QvipPayWalletActivity outer;
  
  QvipPayWalletActivity$8(QvipPayWalletActivity activity)
  {
    this.outer = activity;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBghlXRY9Bopx5RFO0u+POkaZ9f9RmBX4AkqMVLtYogreOHqasnfSdhluX5rtLdb9FkqI7qbkZKjRpXbwl1ImALg==");
    if (intent != null)
    {
      String action = intent.getAction();
      if ((action != null) && (action.equals("pluginsdk_DorraRio_PatternLock_closeAll"))) {
        this.outer.finish();
      }
    }
  }
}
