/*
 * Runnable that PayInfoCallback posts to the card container when the card list is empty; it
 * refreshes the activity's layout through the callback's activity reference after the container's
 * queued work has run.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 没有卡了，刷新信息
 */
class PostEmptyRefreshTask implements Runnable
{
  final PayInfoCallback payInfoCallback;

  PostEmptyRefreshTask(PayInfoCallback payInfoCallback)
  {
    this.payInfoCallback = payInfoCallback;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjN2xau9vN0LbqsAlIas5lMRNL1SYrvnHiO7hR20E4BBzzEhjsTt36rr0WdRGXus5sYzFGxyq7KRQ0=");
    QvipPayAccountActivity.refreshLayout(payInfoCallback.activity);
  }
}
