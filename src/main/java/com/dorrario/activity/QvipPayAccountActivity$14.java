/*
 * ResultReceiver that passes results to the activity's handleReceiveResult, dropping the codes
 * 99999 and 99998.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$14
  extends ResultReceiver
{
  final QvipPayAccountActivity activity;

  QvipPayAccountActivity$14(QvipPayAccountActivity activity, Handler handler)
  {
    // The given handler decides on which thread onReceiveResult runs.
    super(handler);
    this.activity = activity;
  }
  
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG943chpWLcwlOayCd/yn0csNYL0qu2dzt2eJ7zdb4BKeuv70g36RsMHnfWePyt65d");
    super.onReceiveResult(resultCode, resultData);
    if ((resultCode != 99999) && (resultCode != 99998)) {
      this.activity.handleReceiveResult(resultCode, resultData);
    }
  }
}
