/*
 * Reacts to the dialog that showRollbackFailDialog opens when a coupon rollback fails. Cancel and
 * back key record an "iknow" report event, reset the coupon manager, refresh the balance if the
 * payer's context is an APChannelActivity, and then run the stored callback. Fail does the same
 * but records nothing. Sure only logs.
 */
package unnamed;

import com.pay.ui.channel.APChannelActivity;

final class RollbackDialogListener
    implements RollBackFailListener
{

    final TenpayPayer owner;
    final TaskCallback callback;

    RollbackDialogListener(TenpayPayer tenpayer, TaskCallback taskcallback)
    {
        owner = tenpayer;
        callback = taskcallback;
    }

    @Override
    public void onCancel()
    {
        PayBuyController.logInfo("APCallTenpay", "rollBackFailDialog() onCancelCallback");
        DataReportManager.getInstance().addRecord("sdk.couponrollbackfail.iknow", ReportParams.getInstance().getAmount());
        CouponManager.getInstance().reset();
        // The context is held weakly, so a collected context or one that is not a channel screen
        // skips the refresh.
        if(TenpayPayer.getContextRef(owner).get() instanceof APChannelActivity)
            ((APChannelActivity)TenpayPayer.getContextRef(owner).get()).refreshBalance();
        callback.onEvent();
    }

    @Override
    public void onSure()
    {
        // Sure leaves coupon state untouched and does not call the callback, so the waiting flow
        // continues only from another handler.
        PayBuyController.logInfo("APCallTenpay", "rollBackFailDialog() onSureCallback");
    }

    @Override
    public void onKeyBack()
    {
        PayBuyController.logInfo("APCallTenpay", "rollBackFailDialog() onKeybackCallback");
        DataReportManager.getInstance().addRecord("sdk.couponrollbackfail.iknow", ReportParams.getInstance().getAmount());
        CouponManager.getInstance().reset();
        if(TenpayPayer.getContextRef(owner).get() instanceof APChannelActivity)
            ((APChannelActivity)TenpayPayer.getContextRef(owner).get()).refreshBalance();
        callback.onEvent();
    }

    @Override
    public void onFail()
    {
        PayBuyController.logInfo("APCallTenpay", "rollBackFailDialog() onFailCallback");
        // Fail records no report event, unlike cancel and back key.
        CouponManager.getInstance().reset();
        if(TenpayPayer.getContextRef(owner).get() instanceof APChannelActivity)
            ((APChannelActivity)TenpayPayer.getContextRef(owner).get()).refreshBalance();
        callback.onEvent();
    }
}
