package unnamed;

import android.content.Context;

import com.dorrario.data.PayPucAccManager;
import com.dorrario.protocol.Wallet.OpenPay.RespGetPuinInfo;

import java.lang.ref.WeakReference;

public final class PuinInfoTask
  implements Runnable
{
  final WeakReference contextRef;
  final RespGetPuinInfo info;
  
  public PuinInfoTask(WeakReference paramWeakReference, RespGetPuinInfo paramRespGetPuinInfo)
  {
    this.contextRef = paramWeakReference;
    this.info = paramRespGetPuinInfo;
  }
  
  /**
   * Saves the info only while the context is still reachable; if it has been collected, the info
   * is dropped without notice.
   */
  public void run()
  {
    Context localContext = (Context)this.contextRef.get();
    if (localContext != null) {
      PayPucAccManager.getInstance(localContext).savePuinInfo(this.info);
    }
  }
}
