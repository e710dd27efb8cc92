/*
 * Runnable that looks up a public account item by bargainor, sub-bargainor and business id through
 * PayPucAccManager, fills in whether the account is followed, and posts the item, or null, to the
 * weakly held handler with the given message code. Both the context and the handler must still be
 * alive; otherwise no lookup happens and no message is sent, so the receiver gets no reply at all.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.dorrario.data.PayPucAccManager;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

public final class PubAccQueryTask
  implements Runnable
{
  final String bargainorId;
  final String businessId;
  final WeakReference contextRef;
  final WeakReference handlerRef;
  final int msgWhat;
  final String subBargainorId;
  
  public PubAccQueryTask(WeakReference contextRef, WeakReference handlerRef, String bargainorId, String subBargainorId, String businessId, int msgWhat)
  {
    this.contextRef = contextRef;
    this.handlerRef = handlerRef;
    this.bargainorId = bargainorId;
    this.subBargainorId = subBargainorId;
    this.businessId = businessId;
    this.msgWhat = msgWhat;
  }
  
  public void run()
  {
    Context context = (Context)this.contextRef.get();
    Handler handler = (Handler)this.handlerRef.get();
    if ((context != null) && (handler != null))
    {
      PayPucAccManager.PubAccItem pubAccItem = PayPucAccManager.getInstance(context).queryPubAcc(this.bargainorId, this.subBargainorId, this.businessId);
      if (pubAccItem != null)
      {
        try
        {
          // The puin is turned into a string for the check; if the check throws, the error is only
          // logged and isFollowed keeps the value the item already had.
          pubAccItem.isFollowed = PayPucAccManager.isPubAccFollowed("" + pubAccItem.puin);
        }
        catch (Exception exception)
        {
          if (QLog.isColorLevel()) {
            QLog.i("PayPucAccManager", 2, "queryPubAcc isFollowed error" + exception.getMessage());
          }
        }
        if (QLog.isColorLevel()) {
          QLog.i("PayPucAccManager", 2, "queryPubAcc item.isFollowed:" + pubAccItem.isFollowed);
        }
      }
      else if (QLog.isColorLevel())
      {
        QLog.i("PayPucAccManager", 2, "queryPubAcc item is null");
      }
      // Sent whether or not the lookup found an item, so the handler receives a null obj when
      // nothing was found.
      handler.obtainMessage(this.msgWhat, pubAccItem).sendToTarget();
    }
  }
}
