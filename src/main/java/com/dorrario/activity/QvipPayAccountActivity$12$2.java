/*
 * Posted to the last added bankcard view, so changeHint runs on the UI thread after the whole card
 * list has been queued for layout.
 */
package com.dorrario.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$12$2
  implements Runnable
{
  final QvipPayAccountActivity$12 callback;

  QvipPayAccountActivity$12$2(QvipPayAccountActivity$12 callback) {
    this.callback = callback;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjN2xau9vN0LbqsAlIas5lMRNL1SYrvnHiO6lUuEGQw1MPU9+9P3iYMNdL0CmUzafTa");
    this.callback.activity.changeHint();
  }
}
