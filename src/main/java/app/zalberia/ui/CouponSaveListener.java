/*
 * Reacts to the user's choice on a coupon save-failure prompt, built with an error code and
 * message from SaveAccountHelper. onCancel, onConfirm and onClose each log a detailed record with
 * the buy type, the report URL and the error code; onDismiss logs nothing. The dismiss, cancel and
 * close paths send payErrorCallBack(-1) when PayController is not busy. They also close the pay
 * activities when the redirect URL is "AndroidPay" and the phone field holds one of four channel
 * codes. onConfirm instead resets the channel checker, refreshes the current channel or
 * express-pay screen, and lets the helper continue.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.text.TextUtils;

import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payExpress.APPayExpressActivity;

final class CouponSaveListener implements CouponCallback {
    /**
     * Sent only as the last value of the report records, as a decimal string.
     */
    final int errorCode;
    final String errorMessage;
    final SaveAccountHelper helper;

    CouponSaveListener(SaveAccountHelper saveAccountHelper, int errorCode, String errorMessage) {
        this.helper = saveAccountHelper;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onDismiss() {
        // notified is true when the controller is not busy; it decides whether the error is sent
        // here or only inside the AndroidPay branch below, so that at most one callback fires.
        boolean notified = !PayController.getInstance().busy;
        if (notified) {
            APCommMethod.payErrorCallBack(-1, this.errorMessage);
        }
        String phoneNum = SdkConfig.getInstance().phone;
        // If the redirect URL is "AndroidPay" and phone holds one of the four codes, pay
        // activities are closed and -1 is notified unless it was already notified by the check
        // above.
        if (!TextUtils.isEmpty(phoneNum)) {
            SdkConfig.getInstance();
            if ("AndroidPay".equals(SdkConfig.getRedirectUrl()) && (phoneNum.equals("cft") || phoneNum.equals("bank") || phoneNum.equals("kj") || phoneNum.equals("qpay"))) {
                APUICommonMethod.closePayActivities();
                if (!notified) {
                    APCommMethod.payErrorCallBack(-1, this.errorMessage);
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        PayReporter instance = PayReporter.getInstance();
        SdkConfig.getInstance();
        int result = SdkConfig.getBuyType();
        SdkConfig.getInstance();
        // onClose logs under this same cancel key, so the two choices cannot be told apart in the
        // records.
        instance.addDetailedRecord("sdk.couponsavefail.cancel", result, SdkConfig.getReportUrl(), null, String.valueOf(this.errorCode));
        boolean notified = !PayController.getInstance().busy;
        // Unlike onDismiss and onClose, this path closes the pay activities whenever the
        // controller is not busy, even outside the AndroidPay case.
        if (notified) {
            APUICommonMethod.closePayActivities();
            APCommMethod.payErrorCallBack(-1, this.errorMessage);
        }
        String phoneNum = SdkConfig.getInstance().phone;
        if (!TextUtils.isEmpty(phoneNum)) {
            SdkConfig.getInstance();
            // This branch requires !notified, so when the controller is busy, the activities close
            // and -1 is sent exactly once; when it is not busy, the block above has already done
            // both.
            if (!notified && "AndroidPay".equals(SdkConfig.getRedirectUrl()) && (phoneNum.equals("cft") || phoneNum.equals("bank") || phoneNum.equals("kj") || phoneNum.equals("qpay"))) {
                APUICommonMethod.closePayActivities();
                APCommMethod.payErrorCallBack(-1, this.errorMessage);
            }
        }
    }

    @Override
    public final void onConfirm() {
        PayReporter instance = PayReporter.getInstance();
        SdkConfig.getInstance();
        int result = SdkConfig.getBuyType();
        SdkConfig.getInstance();
        instance.addDetailedRecord("sdk.couponsavefail.confirm", result, SdkConfig.getReportUrl(), null, String.valueOf(this.errorCode));
        // Channel state is reset before the screen is refreshed, so the refresh runs against the
        // reset checker.
        ChannelChecker.getInstance().reset();
        // The context's type picks the screen to refresh; for any other context nothing is
        // refreshed, but handleCouponConfirm still runs.
        if (this.helper.context instanceof APChannelActivity) {
            ((APChannelActivity) this.helper.context).refreshChannels(-1);
        } else if (this.helper.context instanceof APPayExpressActivity) {
            ((APPayExpressActivity) this.helper.context).refreshPayInfo();
        }
        this.helper.handleCouponConfirm();
    }

    /**
     * Matches onDismiss except that it first logs the cancel record.
     */
    @Override
    public final void onClose() {
        PayReporter instance = PayReporter.getInstance();
        SdkConfig.getInstance();
        int result = SdkConfig.getBuyType();
        SdkConfig.getInstance();
        instance.addDetailedRecord("sdk.couponsavefail.cancel", result, SdkConfig.getReportUrl(), null, String.valueOf(this.errorCode));
        boolean notified = !PayController.getInstance().busy;
        if (notified) {
            APCommMethod.payErrorCallBack(-1, this.errorMessage);
        }
        String phoneNum = SdkConfig.getInstance().phone;
        if (!TextUtils.isEmpty(phoneNum)) {
            SdkConfig.getInstance();
            if ("AndroidPay".equals(SdkConfig.getRedirectUrl()) && (phoneNum.equals("cft") || phoneNum.equals("bank") || phoneNum.equals("kj") || phoneNum.equals("qpay"))) {
                APUICommonMethod.closePayActivities();
                if (!notified) {
                    APCommMethod.payErrorCallBack(-1, this.errorMessage);
                }
            }
        }
    }
}
