/*
 * Routes a WeChat pay result by the 'errCode' int in the message bundle. Code 0 finishes the
 * owner's pending callback, opens WeChat signing, or clears activities and sends result 8, -1; -1,
 * -2 and any other code record report events and call dispatchError with different arguments.
 * Paths that do not return early then unregister the owner's handler from its WeChat API object.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.pay.PayManager;

final class WechatPayResultHandler implements Handler.Callback {
    final WechatPaySdk owner;

    WechatPayResultHandler(WechatPaySdk sdk) {
        this.owner = sdk;
    }

    @Override
    public boolean handleMessage(Message message) {
        PayBuyController.logInfo("APWechatPaySDK", "handleMessage msg = " + message);
        // A bundle without 'errCode' yields 0 from getInt, which takes the success branch.
        int ret = message.getData().getInt("errCode");
        PayBuyController.logInfo(
            "APWechatPaySDK",
            "handleMessage ret=" + ret + " ,fromType=" + owner.fromType
        );
        if (ret == 0) {
            int payStatus = ReportParams.getInstance().getAmount();
            // With fromType 1 the flow stops early when the amount is 2 or 3 and differs from
            // PayManager's payStatus; e.g. amount 3 with status 2 finishes the callback, while 3
            // with 3 falls through.
            if (owner.fromType == 1) {
                int managerStatus = PayManager.getInstance().payStatus;
                DataReportManager.getInstance().addRecord("sdk.wechat.success", payStatus);
                if ((payStatus == 3 || payStatus == 2) && payStatus != managerStatus) {
                    // Clearing the callback after onFinish keeps a later message from firing it
                    // again here.
                    if (owner.callback != null) {
                        owner.callback.onFinish();
                        owner.callback = null;
                    }
                    return false;
                }
            }
            // Both item id and subject must be non-empty to open signing; otherwise the flow ends
            // with result 8, -1.
            if (!TextUtils.isEmpty(ReportParams.getInstance().getItemId()) && !TextUtils.isEmpty(
                ReportParams.getInstance().getSubject()
            )) {
                PayBuyController.logInfo("APWechatPaySDK", "wechat sign");
                owner.showWechatSign(
                    ReportParams.getInstance().getItemId(),
                    ReportParams.getInstance().getSubject()
                );
                return false;
            }
            UiCommonMethod.clearActivities();
            owner.sendResult(8, -1);
        } else if (ret == -1) {
            // fromType 1 records a plain fail event; other types add the subject and code, e.g.
            // "abc, ret=-1".
            if (owner.fromType == 1) {
                DataReportManager.getInstance().addRecord(
                    "sdk.wechat.fail",
                    ReportParams.getInstance().getAmount()
                );
            } else {
                String subject = ReportParams.getInstance().getSubject();
                DataReportManager.getInstance().addRecordWithExtra(
                    "sdk.wechat.fail",
                    ReportParams.getInstance().getAmount(),
                    "",
                    "wechatPay",
                    subject + ", ret=" + ret
                );
            }
            owner.dispatchError("\u7cfb\u7edf\u7e41\u5fd9,\u8bf7\u7a0d\u540e\u518d\u8bd5(100-100--1", -1, 2);
        } else if (ret == -2) {
            if (owner.fromType == 1) {
                DataReportManager.getInstance().addRecord(
                    "sdk.wechat.cancel",
                    ReportParams.getInstance().getAmount()
                );
            } else {
                String subject = ReportParams.getInstance().getSubject();
                DataReportManager.getInstance().addRecordWithExtra(
                    "sdk.wechat.cancel",
                    ReportParams.getInstance().getAmount(),
                    "",
                    "wechatPay",
                    subject + ", ret=" + ret
                );
            }
            // Code -2 passes no message and arguments 2, 1, unlike the failure branches' -1, 2.
            owner.dispatchError(null, 2, 1);
        } else {
            if (owner.fromType == 1) {
                DataReportManager.getInstance().addRecordWithExtra(
                    "sdk.wechat.fail",
                    ReportParams.getInstance().getAmount(),
                    null,
                    null,
                    "resultCode=" + ret
                );
            } else {
                String subject = ReportParams.getInstance().getSubject();
                DataReportManager.getInstance().addRecordWithExtra(
                    "sdk.wechat.fail",
                    ReportParams.getInstance().getAmount(),
                    "",
                    "wechatPay",
                    subject + ", ret=" + ret
                );
            }
            owner.dispatchError("\u652f\u4ed8\u51fa\u73b0\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", -1, 2);
        }
        // Unregister the result handler from the WeChat API object via reflection
        try {
            // getMethod needs an exact removeObserver(Handler) signature; if it is absent, the
            // exception is only printed and false is still returned.
            owner.wxApi.getClass().getMethod("removeObserver", Handler.class).invoke(
                owner.wxApi,
                owner.handler
            );
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Returning false from Handler.Callback lets the Handler's own handleMessage run as well.
        return false;
    }
}
