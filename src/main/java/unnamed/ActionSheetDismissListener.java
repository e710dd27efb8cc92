/*
 * Closes the activity's action sheet whenever the dialog this listener is attached to is
 * dismissed, after writing a log entry; it keeps only the activity reference and routes every
 * dismissal through it.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorrario.activity.QvipPayAccountActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ActionSheetDismissListener implements DialogInterface.OnDismissListener
{
  final QvipPayAccountActivity activity;

  public ActionSheetDismissListener(QvipPayAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGvLlayCqWKU7WLS2HKJ8tzSLe7CCVH2DIpRwDoZtAxESpjCIk9cFRdxlEEbuSkPOOW/qh75xHHB8T0KF7qDg0dR9xDztM81t1LsIarWCOlUc=");
    // Runs on every dismissal, however the dialog was closed.
    activity.dismissActionSheet();
  }
}
