/*
 * Runnable that holds an error code and message taken at construction and passes them unchanged to
 * the callback's onError when run, after a log entry; it can be posted so the error is reported
 * later on another thread.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class CallbackErrorTask implements Runnable
{
  final int code;
  final String message;
  final QvipPayAccountActivity activity;
  final QvipPayAccountActivity.CallBack callback;

  public CallbackErrorTask(QvipPayAccountActivity activity, QvipPayAccountActivity.CallBack callback, int code, String message)
  {
    this.activity = activity;
    this.callback = callback;
    this.code = code;
    this.message = message;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGC9u4E0FbZ+LXFpAyvWsC/H2qIgBw4g/tQwT0FHTu3SvOezsfYbmqfrh2+ejTBfJ6GYp9183nH0TzSNekzAUuYU5wdVBKUTKOx/9ETe3c8ug=");
    this.callback.onError(code, message);
  }
}
