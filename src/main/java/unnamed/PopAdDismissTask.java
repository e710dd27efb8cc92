package unnamed;

import com.dorrario.dialog.DorraRioPopAdDialog;

public class PopAdDismissTask
  implements Runnable
{
  final DorraRioPopAdDialog dialog;
  
  public PopAdDismissTask(DorraRioPopAdDialog paramDorraRioPopAdDialog)
  {
    this.dialog = paramDorraRioPopAdDialog;
  }
  
  public void run()
  {
    if ((this.dialog.activity == null) || (this.dialog.activity.isFinishing())) {
      return;
    }
    this.dialog.dismiss();
  }
}
