/*
 * Runnable that sets the given account text on the activity when run, so text prepared elsewhere
 * can be applied later on the thread that runs it.
 */
package unnamed;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class SetAccountTextTask implements Runnable
{
  final QvipPayAccountActivity activity;
  final String text;

  public SetAccountTextTask(QvipPayAccountActivity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGSxQVMEsqF8RjNyPk2tU674SWsktruv6MBkcJkiPPwRc=");
    try
    {
      // Any exception from setting the text is printed and swallowed, so a failure never reaches
      // the thread running the task.
      QvipPayAccountActivity.setAccountText(activity, text);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
