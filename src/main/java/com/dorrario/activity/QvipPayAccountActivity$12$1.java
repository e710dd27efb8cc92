/*
 * Posted to the empty bankcard container when no bound cards were returned, so changeHint runs on
 * the UI thread after the container's pending layout.
 */
package com.dorrario.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$12$1
  implements Runnable
{
  final QvipPayAccountActivity$12 callback;

  QvipPayAccountActivity$12$1(QvipPayAccountActivity$12 callback) {
    this.callback = callback;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjN2xau9vN0LbqsAlIas5lMRNL1SYrvnHiO7hR20E4BBzzEhjsTt36rr0WdRGXus5sYzFGxyq7KRQ0=");
    this.callback.activity.changeHint();
  }
}
