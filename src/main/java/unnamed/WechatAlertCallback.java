/*
 * Task callback like AlertCallback: it shows the optional toast of the stored text first, but
 * clears activities and sends the result through the owner only when ReportParams' return code
 * equals "wechat".
 */
package unnamed;

import android.text.TextUtils;

final class WechatAlertCallback implements TaskCallback {
    final String alertIconUrl;
    final int payType;
    final int payMode;
    final WechatPaySdk owner;

    WechatAlertCallback(WechatPaySdk sdk, String alertIconUrl, int payType, int payMode) {
        this.owner = sdk;
        this.alertIconUrl = alertIconUrl;
        this.payType = payType;
        this.payMode = payMode;
    }

    @Override
    public void onEvent(Object... args) {
        if (!TextUtils.isEmpty(alertIconUrl)) {
            UiCommonMethod.showDefaultToast(owner.context, alertIconUrl, "common_alert_icon", true);
        }
        String rateCode = ReportParams.getInstance().getReturnCode();
        // With a null or any other return code, nothing is cleared or reported after the toast.
        if (rateCode != null && !rateCode.equals("") && rateCode.equals("wechat")) {
            UiCommonMethod.clearActivities();
            owner.sendResultWithMsg(payType, payMode, alertIconUrl);
        }
    }
}
