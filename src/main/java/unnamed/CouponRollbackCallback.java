/*
 * Receives the answer to a coupon rollback HTTP request and sets CouponManager's selected-coupon
 * flag from it. Result code 0 sets the flag to 0, dismisses wait dialogs and runs the fallback
 * task directly; any other code, an error or a stop sets the flag to 2 and shows the owner's
 * rollback-fail dialog, handing it the same fallback.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class CouponRollbackCallback implements IAPHttpAnsObserver {
    final TaskCallback fallback;
    final WechatPaySdk owner;

    CouponRollbackCallback(WechatPaySdk sdk, TaskCallback fallback) {
        owner = sdk;
        this.fallback = fallback;
    }

    @Override
    public void onError(APBaseHttpAns ans) {
        PayBuyController.logInfo(
            "APWechatPaySDK",
            "rollback couponsRollback onStop()=" + ans
        );
        // Flag 2 blocks coupon data later, since PayRequestBuilder adds coupons_ext only while the
        // flag is 0.
        CouponManager.getInstance().setSelectedCouponFlag(2);
        owner.showRollbackFailDialog(fallback);
    }

    @Override
    public void onFinish(APBaseHttpAns ans) {
        PayBuyController.logInfo(
            "APWechatPaySDK",
            "rollback couponsRollback onFinish ans= " + ans
        );
        int resultCode = ans.getResultCode();
        PayBuyController.logInfo(
            "APWechatPaySDK",
            "rollback couponsRollback onFinish resultCode= " + resultCode
        );
        // Only code 0 counts as success; e.g. code 1 takes the default failure branch.
        switch (resultCode) {
            case 0:
                UiCommonMethod.dismissWaitDialogs();
                CouponManager.getInstance().setSelectedCouponFlag(0);
                fallback.onEvent();
                return;
            default:
                ans.getErrorMessage();
                CouponManager.getInstance().setSelectedCouponFlag(2);
                owner.showRollbackFailDialog(fallback);
                return;
        }
    }

    @Override
    public void onStop(APBaseHttpAns ans) {
        PayBuyController.logInfo(
            "APWechatPaySDK",
            "rollback couponsRollback onStop()=" + ans
        );
        CouponManager.getInstance().setSelectedCouponFlag(2);
        owner.showRollbackFailDialog(fallback);
    }
}
