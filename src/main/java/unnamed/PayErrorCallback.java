/*
 * Shows a toast holding a fixed message plus the error code formatted by
 * PayBuyController.formatTag, using the context of the receiver's payer.
 */
package unnamed;

import android.content.Context;

import app.pay.TenpayResultReceiver;

public final class PayErrorCallback
    implements TaskCallback
{

	final TenpayResultReceiver owner;
	final int errorCode;

    public PayErrorCallback(TenpayResultReceiver tenpayresultreceiver, int i)
    {
        owner = tenpayresultreceiver;
        errorCode = i;
    }

    @Override
    public void onEvent(Object aobj[])
    {
        // The payer holds its context weakly, so get() may return null once the context has been
        // collected.
        UiCommonMethod.showDefaultToast((Context)TenpayPayer.getContextRef(owner.payment).get(), (new StringBuilder()).append("\u7CFB\u7EDF\u7E41\u5FD9,\u8BF7\u7A0D\u540E\u518D\u8BD5").append(PayBuyController.formatTag(errorCode)).toString(), null, true);
    }
}
