/*
 * Handles the channel lookup response for APRecoChannelActivity and decides where the payment goes
 * next. Result 0 leads to a direct PayDispatcher.payWithMode14 dispatch, the express screen for
 * three known message values, or the channel list. Codes 1094 and 1099 do nothing, and other codes
 * open the channel list only when the message is empty. Each route to the channel list or the
 * express screen first dismisses the wait dialogs, and an error response goes to the channel list.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

import android.content.Intent;
import android.os.Bundle;

import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.payExpress.APPayExpressActivity;

public final class RecoPayResultCallback implements IpUpdateListener {

    final APRecoChannelActivity activity;

    public RecoPayResultCallback(APRecoChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare(APBaseHttpAns response) {
    }

    @Override
    public void onResponse(APBaseHttpAns response) {
        // The response must be a ChannelResult, or this cast fails.
        ChannelResult result = (ChannelResult) response;
        int resultCode = result.getResultCode();
        String message = result.getMessage();
        // The return code held in ReportParams, not the response, selects the qpay branch below.
        String returnCode = ReportParams.getInstance().getReturnCode();
        Bundle bundle;
        Intent intent;
        switch(resultCode) {
            case 0:
                DataReportManager.getInstance().reportPriceMismatch();
                // With return code qpay the message is not consulted; the coupon test and the
                // result status decide instead.
                if (returnCode != null && returnCode.equals("qpay")) {
                    // Goes to the list when a coupon is available and usable and matches the
                    // channel code but is not eligible for the channel itself; checks true, true,
                    // true and false lead to the list.
                    if (CouponManager.getInstance().isWeChatCouponAvailable() && CouponManager.getInstance().isSelectedCouponUsable() && CouponManager.getInstance().isCouponEligibleForChannelCode(returnCode) && !CouponManager.getInstance().isCouponEligibleForChannel(returnCode)) {
                        UiCommonMethod.dismissWaitDialogs();
                        APRecoChannelActivity.goToChannelList(this.activity);
                        return;
                    }

                    // Status "2" dispatches straight to the activity's channelId without
                    // dismissing the wait dialogs; any other status dismisses them and shows the
                    // channel list.
                    if (ReportParams.getInstance().getResultStatus().equals("2")) {
                        PayBuyController.logInfo("ApRecoChannelAcvitiy", "信用付支付时getchanal时走指定渠道");
                        (new PayDispatcher(this.activity)).payWithMode14(this.activity.channelId, null);
                    } else {
                        PayBuyController.logInfo("ApRecoChannelAcvitiy", "信用付状态异常，走渠道列表");
                        UiCommonMethod.dismissWaitDialogs();
                        APRecoChannelActivity.goToChannelList(this.activity);
                    }
                    return;
                }

                // The same coupon test as the qpay branch, but with the message as the channel
                // code.
                if (CouponManager.getInstance().isWeChatCouponAvailable() && CouponManager.getInstance().isSelectedCouponUsable() && CouponManager.getInstance().isCouponEligibleForChannelCode(message) && !CouponManager.getInstance().isCouponEligibleForChannel(message)) {
                    UiCommonMethod.dismissWaitDialogs();
                    APRecoChannelActivity.goToChannelList(this.activity);
                    return;
                }

                // "qdqb", "qbqd" and "qqwallet" store the message as signature and auth code and
                // open the express screen with subChannel 0, 11 or 16. When
                // PayBuyController.isHyGameWcToken() is true, they reach the list instead.
                if ("qdqb".equals(message) && !PayBuyController.isHyGameWcToken()) {
                    // The three branches differ only in the text stored and the subChannel value;
                    // signature and auth code are written before the express screen starts.
                    UiCommonMethod.dismissWaitDialogs();
                    ReportParams.getInstance().setSignature("qdqb");
                    ReportParams.getInstance().setAuthCode("qdqb");
                    bundle = new Bundle();
                    bundle.putInt("subChannel", 0);
                    bundle.putString("FROM_ACTIVITY", APRecoChannelActivity.FROM_ACTIVITY);
                    intent = new Intent(this.activity, APPayExpressActivity.class);
                    intent.putExtras(bundle);
                    UiCommonMethod.startActivityWithAnim(this.activity, intent);
                    return;
                }
                else if ("qbqd".equals(message) && !PayBuyController.isHyGameWcToken()) {
                    UiCommonMethod.dismissWaitDialogs();
                    ReportParams.getInstance().setSignature("qbqd");
                    ReportParams.getInstance().setAuthCode("qbqd");
                    bundle = new Bundle();
                    bundle.putInt("subChannel", 11);
                    bundle.putString("FROM_ACTIVITY", APRecoChannelActivity.FROM_ACTIVITY);
                    intent = new Intent(this.activity, APPayExpressActivity.class);
                    intent.putExtras(bundle);
                    UiCommonMethod.startActivityWithAnim(this.activity, intent);
                    return;
                }
                else if ("qqwallet".equals(message) && !PayBuyController.isHyGameWcToken()) {
                    UiCommonMethod.dismissWaitDialogs();
                    ReportParams.getInstance().setSignature("qqwallet");
                    ReportParams.getInstance().setAuthCode("qqwallet");
                    bundle = new Bundle();
                    bundle.putInt("subChannel", 16);
                    bundle.putString("FROM_ACTIVITY", APRecoChannelActivity.FROM_ACTIVITY);
                    intent = new Intent(this.activity, APPayExpressActivity.class);
                    intent.putExtras(bundle);
                    UiCommonMethod.startActivityWithAnim(this.activity, intent);
                    return;
                }
                else {
                    // Any other message, including null, ends at the channel list.
                    UiCommonMethod.dismissWaitDialogs();
                    APRecoChannelActivity.goToChannelList(this.activity);
                    return;
                }
            // 1094 and 1099 break out with no UI change, leaving the wait dialogs as they are.
            case 1094:
            case 1099:
                break;
            default:
                // An unlisted code with a non-empty message, such as "busy", returns at once and
                // leaves the UI unchanged; only a null or empty message dismisses the dialogs and
                // opens the channel list.
                if (message != null && message.length() != 0) {
                    return;
                }

                UiCommonMethod.dismissWaitDialogs();
                APRecoChannelActivity.goToChannelList(this.activity);
                return;
        }
    }

    @Override
    public void onError(APBaseHttpAns response) {
        // A failed request takes the same route as an unrecognised result: the wait dialogs close
        // and the channel list opens.
        UiCommonMethod.dismissWaitDialogs();
        APRecoChannelActivity.goToChannelList(this.activity);
    }

}
