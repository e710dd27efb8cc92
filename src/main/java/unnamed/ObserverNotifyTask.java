/*
 * Runnable that captures a code, two flags and an extra object and forwards them in the same order
 * to a UI observer's onUIUpdate when run, so an update can be delivered later on the thread that
 * runs it.
 */
package unnamed;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.sso.DorraRioUIObserver;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ObserverNotifyTask
  implements Runnable
{
  final Object extra;
  final int code;
  final boolean flagA;
  final boolean flagB;
  final DorraRioAppInterface activity;
  final DorraRioUIObserver observer;

  public ObserverNotifyTask(DorraRioAppInterface activity, DorraRioUIObserver observer, int code, boolean flagA, boolean flagB, Object extra)
  {
    this.activity = activity;
    this.observer = observer;
    this.code = code;
    this.flagA = flagA;
    this.flagB = flagB;
    this.extra = extra;
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance()
            .log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcUMRnL9Pp5fVIyn3xFv8lKhHKk6i3NKoYTUTyM68l50R/YJ7X7dsQRs1vzOrJcz+3jAsOmaslZjfSC7djhb4YjB7KqekcgPeM6Y7E2+9PqwCVWzIWIJk8uh1ivN5luIefAGRwmSI8/BFw==");
    // Values go through unchanged; the observer alone decides what the code and flags mean.
    observer.onUIUpdate(code, flagA, flagB, extra);
  }
}
