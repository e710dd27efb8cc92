/*
 * Runnable that stores a received puin info response through PayPucAccManager.savePuinInfo, using
 * the context from a weak reference; if that context has been collected, the response is dropped.
 */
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
  
  public PuinInfoTask(WeakReference weakReference, RespGetPuinInfo respGetPuinInfo)
  {
    this.contextRef = weakReference;
    this.info = respGetPuinInfo;
  }
  
  public void run()
  {
    Context context = (Context)this.contextRef.get();
    if (context != null) {
      PayPucAccManager.getInstance(context).savePuinInfo(this.info);
    }
  }
}
