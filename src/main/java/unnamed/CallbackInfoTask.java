/*
 * Runnable that holds a result object and, when run, hands it to the callback's onSuccess after a
 * log entry, so a query result can be delivered later on the thread that runs it.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.TenPayInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class CallbackInfoTask implements Runnable
{
  final Object info;
  final QvipPayAccountActivity activity;
  final QvipPayAccountActivity.CallBack callback;

  public CallbackInfoTask(QvipPayAccountActivity activity, QvipPayAccountActivity.CallBack callback, Object info)
  {
    this.activity = activity;
    this.callback = callback;
    this.info = info;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGC9u4E0FbZ+LSDbdimWfb3SDakUlNmN6toUoMxiYJk4rU364pq1A/u/HORoN3jCfa3dUoQo/tA/RRqs8qwrVnTvVxbrGZuMcKnivA/P4xVL0=");
    // The stored Object is cast to TenPayInfo, so a non-null value of another type throws
    // ClassCastException here; null passes through.
    this.callback.onSuccess((TenPayInfo) info);
  }
}
