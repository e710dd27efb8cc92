/*
 * When the task event fires, asks the receiver's payer to bring up the channel screen with the
 * stored bundle; the event's own arguments are ignored.
 */
package unnamed;

import android.os.Bundle;

import app.pay.TenpayResultReceiver;

public final class TenpayRollbackCallback
    implements TaskCallback
{

	final TenpayResultReceiver owner;
	final Bundle payParams;

    public TenpayRollbackCallback(TenpayResultReceiver tenpayresultreceiver, Bundle bundle)
    {
        owner = tenpayresultreceiver;
        payParams = bundle;
    }

    @Override
    public void onEvent(Object aobj[])
    {
        TenpayPayer.openChannelActivity(owner.payment, payParams);
    }
}
