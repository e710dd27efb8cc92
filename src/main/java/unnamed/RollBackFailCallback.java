/*
 * Listener for a coupon rollback failure dialog. Cancel and back key record the
 * 'sdk.couponrollbackfail.iknow' event; these and onFail then reset CouponManager, refresh the
 * balance when the owner's context is an APChannelActivity, and run the fallback task with no
 * arguments. onSure only logs.
 */
package unnamed;

import com.pay.ui.channel.APChannelActivity;

final class RollBackFailCallback implements RollBackFailListener {
    final TaskCallback fallback;
    final WechatPaySdk owner;

    RollBackFailCallback(WechatPaySdk sdk, TaskCallback fallback) {
        this.owner = sdk;
        this.fallback = fallback;
    }

    @Override
    public void onCancel() {
        PayBuyController.logInfo("APWechatPaySDK", "rollBackFailDialog() onCancelCallback");
        DataReportManager.getInstance().addRecord(
            "sdk.couponrollbackfail.iknow",
            ReportParams.getInstance().getAmount()
        );
        // The reset comes before the balance refresh and the fallback, so both run with
        // CouponManager already reset.
        CouponManager.getInstance().reset();
        if (owner.context instanceof APChannelActivity) {
            ((APChannelActivity) owner.context).refreshBalance();
        }
        fallback.onEvent();
    }

    @Override
    public void onSure() {
        // Only logs: this choice records no event, resets nothing and does not run the fallback.
        PayBuyController.logInfo("APWechatPaySDK", "rollBackFailDialog() onSureCallback");
    }

    @Override
    public void onKeyBack() {
        PayBuyController.logInfo("APWechatPaySDK", "rollBackFailDialog() onKeybackCallback");
        DataReportManager.getInstance().addRecord(
            "sdk.couponrollbackfail.iknow",
            ReportParams.getInstance().getAmount()
        );
        CouponManager.getInstance().reset();
        if (owner.context instanceof APChannelActivity) {
            ((APChannelActivity) owner.context).refreshBalance();
        }
        fallback.onEvent();
    }

    @Override
    public void onFail() {
        // Unlike onCancel and onKeyBack, no report event is recorded before the reset.
        PayBuyController.logInfo("APWechatPaySDK", "rollBackFailDialog() onFailCallback");
        CouponManager.getInstance().reset();
        if (owner.context instanceof APChannelActivity) {
            ((APChannelActivity) owner.context).refreshBalance();
        }
        fallback.onEvent();
    }
}
