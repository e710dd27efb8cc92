/*
 * Runnable that PayInfoCallback posts on the last card view it adds; when run, it refreshes the
 * activity's layout through the callback's activity reference, after every card view has been
 * added to the container.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

/**
 * 银行卡的View显示出来后刷新
 */
class PostLastCardRefreshTask implements Runnable
{
  final PayInfoCallback payInfoCallback;

  PostLastCardRefreshTask(PayInfoCallback payInfoCallback)
  {
    this.payInfoCallback = payInfoCallback;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjN2xau9vN0LbqsAlIas5lMRNL1SYrvnHiO6lUuEGQw1MPU9+9P3iYMNdL0CmUzafTa");
    QvipPayAccountActivity.refreshLayout(payInfoCallback.activity);
  }
}
