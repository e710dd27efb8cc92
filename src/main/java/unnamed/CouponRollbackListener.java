/*
 * Handles the network answer for the coupon rollback that TenpayPayer.rollbackCoupons starts. A
 * result code of 0 closes the wait dialogs, sets the selected-coupon flag to 0 and runs the
 * callback at once. A stop, an error or any other code sets the flag to 2 and passes the callback
 * to showRollbackFailDialog, whose dialog listener runs it later.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class CouponRollbackListener
    implements IAPHttpAnsObserver
{

    final TenpayPayer owner;
    final TaskCallback callback;

    CouponRollbackListener(TenpayPayer tenpayer, TaskCallback taskcallback)
    {
        owner = tenpayer;
        callback = taskcallback;
    }

    @Override
    public void onStop(APBaseHttpAns asyncresult)
    {
        PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("rollback couponsRollback onStop()=").append(asyncresult).toString());
        // Flag 2 means checkCouponRollback, which needs flag 1, will not start another rollback
        // for this coupon.
        CouponManager.getInstance().setSelectedCouponFlag(2);
        owner.showRollbackFailDialog(callback);
    }

    @Override
    public void onFinish(APBaseHttpAns result) 
    {
        PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("rollback couponsRollback onFinish ans= ").append(result).toString());
        int resultCode = result.getResultCode();

        PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("rollback couponsRollback onFinish resultCode= ").append(resultCode).toString());
        switch(resultCode)
        {
            // Only code 0 counts as success; any other code is treated like onError.
            case 0:
                UiCommonMethod.dismissWaitDialogs();
                // Flag 0 also stops checkCouponRollback from repeating the rollback.
                CouponManager.getInstance().setSelectedCouponFlag(0);
                callback.onEvent();
                break;
            default:
                result.getErrorMessage();
                CouponManager.getInstance().setSelectedCouponFlag(2);
                owner.showRollbackFailDialog(callback);
        }
    }

    @Override
    public void onError(APBaseHttpAns asyncresult)
    {
        PayBuyController.logInfo("APCallTenpay", (new StringBuilder()).append("rollback couponsRollback onError()=").append(asyncresult).toString());
        CouponManager.getInstance().setSelectedCouponFlag(2);
        owner.showRollbackFailDialog(callback);
    }
}
