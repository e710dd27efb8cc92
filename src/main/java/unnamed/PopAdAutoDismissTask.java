/*
 * Runnable that dismisses a pop-up ad dialog only when its returnFromLink flag is set and its
 * activity exists and is not finishing; the flag is cleared before dismissing, so a second run
 * does nothing.
 */
package unnamed;

import com.dorrario.dialog.DorraRioPopAdDialog;

public class PopAdAutoDismissTask
  implements Runnable
{
  final DorraRioPopAdDialog dialog;
  
  public PopAdAutoDismissTask(DorraRioPopAdDialog dorraRioPopAdDialog)
  {
    this.dialog = dorraRioPopAdDialog;
  }
  
  public void run()
  {
    if (!this.dialog.returnFromLink) {
      return;
    }
    if ((this.dialog.activity == null) || (this.dialog.activity.isFinishing())) {
      return;
    }
    this.dialog.returnFromLink = false;
    this.dialog.dismiss();
  }
}
