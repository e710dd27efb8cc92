/*
 * Ends a failed payment for several callback interfaces. Cancel, sure, back key and fail each
 * report failure code -1 with the same message. A task event only flushes the report. No
 * constructor stores anything, so all instances behave the same.
 */
package unnamed;

import app.pay.TenpayResultReceiver;

public final class PayFailedCallback
    implements RollBackFailListener, TaskCallback, LoginExpiredCallback
{

    public PayFailedCallback(TenpayResultReceiver tenpayresultreceiver)
    {
    }

    @Override
    public void onEvent(Object aobj[])
    {
    	PayBuyController.flushReport();
    }

    PayFailedCallback(PayRequestHandler payrequesthandler)
    {
    }

    PayFailedCallback(PayResponseHandler payresponsehandler)
    {
    }

    @Override
    public void onCancel()
    {
        PayBuyController.reportFailure(-1, "Payment Failed");
    }

    @Override
    public void onSure()
    {
        PayBuyController.reportFailure(-1, "Payment Failed");
    }

    @Override
    public void onKeyBack()
    {
        PayBuyController.reportFailure(-1, "Payment Failed");
    }

    @Override
    public void onFail()
    {
        PayBuyController.reportFailure(-1, "Payment Failed");
    }

}
