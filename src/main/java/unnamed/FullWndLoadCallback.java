/*
 * Progress and completion callback for an asynchronous update tied to a FullWndDialog; both
 * callbacks only write log lines and change no state.
 */
package unnamed;

import com.dorrario.dialog.FullWndDialog;
import com.tencent.biz.common.offline.AsyncBack;
import com.tencent.qphone.base.util.QLog;

public class FullWndLoadCallback
  implements AsyncBack
{
  final FullWndDialog dialog;
  
  public FullWndLoadCallback(FullWndDialog fullWndDialog)
  {
    this.dialog = fullWndDialog;
  }
  
  public void loaded(String paramString, int paramInt)
  {
    // The message is built only when color-level logging is enabled, so the string concatenation
    // costs nothing otherwise.
    if (QLog.isColorLevel()) {
      QLog.i("fullWndManager", 2, "FullWndManager updateFullWnd loaded,code" + paramInt);
    }
  }
  
  public void progress(int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.i("fullWndManager", 2, "FullWndManager updateFullWnd progress:" + paramInt);
    }
  }
}
