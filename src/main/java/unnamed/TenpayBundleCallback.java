/*
 * When the task event fires, runs TenpayPayer's finish step for the receiver's payer with the
 * stored bundle; the event's own arguments are ignored.
 */
package unnamed;

import android.os.Bundle;

import app.pay.TenpayResultReceiver;

public final class TenpayBundleCallback
    implements TaskCallback
{

    final TenpayResultReceiver owner;
    final Bundle payParams;

    public TenpayBundleCallback(TenpayResultReceiver tenpayresultreceiver, Bundle bundle)
    {
        owner = tenpayresultreceiver;
        payParams = bundle;
    }

    @Override
    public void onEvent(Object aobj[])
    {
        TenpayPayer.onPayFinished(owner.payment, payParams);
    }
}
