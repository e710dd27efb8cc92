/*
 * Runnable that writes a log entry and then asks the activity to refresh its layout; it keeps only
 * the activity and can be posted so the refresh runs later.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class PayAccountRefreshTask implements Runnable
{
  final QvipPayAccountActivity activity;

  public PayAccountRefreshTask(QvipPayAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGeJ56RjFEiDD5qBgURqTk9HbYPxmpxIoTlk0GBwQxUvAGRwmSI8/BFw==");
    QvipPayAccountActivity.refreshLayout(activity);
  }
}
