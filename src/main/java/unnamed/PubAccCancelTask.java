/*
 * Runnable that, if the weakly held context is still alive, asks the PayPucAccManager for that
 * context to cancel the public account described by the stored item, passing its bargainor,
 * sub-bargainor and business ids, the reason string and the item's uinsCancelled value. When the
 * context has been collected, the task does nothing.
 */
package unnamed;

import android.content.Context;

import com.dorrario.data.PayPucAccManager;

import java.lang.ref.WeakReference;

public final class PubAccCancelTask
  implements Runnable
{
  /**
   * Held weakly so that a queued task does not keep the context alive.
   */
  final WeakReference contextRef;
  final PayPucAccManager.PubAccItem item;
  final String reason;
  
  public PubAccCancelTask(WeakReference weakReference, PayPucAccManager.PubAccItem pubAccItem, String paramString)
  {
    this.contextRef = weakReference;
    this.item = pubAccItem;
    this.reason = paramString;
  }
  
  public void run()
  {
    Context context = (Context)this.contextRef.get();
    if (context != null) {
      PayPucAccManager.getInstance(context).cancelPubAcc(this.item.bargainorId, this.item.subBargainorId, this.item.businessId, this.reason, this.item.uinsCancelled);
    }
  }
}
