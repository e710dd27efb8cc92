/*
 * Runnable that dismisses a pop-up ad dialog unless the dialog's activity is null or finishing, in
 * which case nothing is done.
 */
package unnamed;

import com.dorrario.dialog.DorraRioPopAdDialog;

public class PopAdDismissTask
  implements Runnable
{
  final DorraRioPopAdDialog dialog;
  
  public PopAdDismissTask(DorraRioPopAdDialog dorraRioPopAdDialog)
  {
    this.dialog = dorraRioPopAdDialog;
  }
  
  public void run()
  {
    if ((this.dialog.activity == null) || (this.dialog.activity.isFinishing())) {
      return;
    }
    this.dialog.dismiss();
  }
}
