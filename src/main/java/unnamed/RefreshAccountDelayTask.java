/*
 * Runnable that writes a log entry and then calls the activity's static refreshLayout with the
 * stored activity, the same refresh call that RefreshAccountTask makes under a different log
 * entry.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class RefreshAccountDelayTask implements Runnable
{
  final QvipPayAccountActivity activity;

  public RefreshAccountDelayTask(QvipPayAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG5wzEktqfQZAeoPvsp4a17WThtOpKhCM5C0hJBmco2ZCae017x8vxJsraQoYZI6tEbgnc+MJlNEhOcHVQSlEyjsf/RE3t3PLo");
    QvipPayAccountActivity.refreshLayout(activity);
  }
}
