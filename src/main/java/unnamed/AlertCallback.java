/*
 * Runs when its task ends: shows a toast of the stored text with the common alert icon when that
 * text is non-empty, clears the SDK activities, then has the owning WechatPaySdk send the pay
 * type, mode and text as a result.
 */
package unnamed;

import android.text.TextUtils;

final class AlertCallback implements TaskCallback {
    final int payType;
    final String alertIconUrl;
    final int payMode;
    final WechatPaySdk owner;

    AlertCallback(WechatPaySdk sdk, String alertIconUrl, int payType, int payMode) {
        this.owner = sdk;
        this.alertIconUrl = alertIconUrl;
        this.payType = payType;
        this.payMode = payMode;
    }

    @Override
    public void onEvent(Object... args) {
        if (!TextUtils.isEmpty(alertIconUrl)) {
            UiCommonMethod.showDefaultToast(
                owner.context,
                alertIconUrl,
                "common_alert_icon",
                true
            );
        }
        // The toast is skipped for null or empty text, but clearing and the result report still
        // run.
        UiCommonMethod.clearActivities();
        owner.sendResultWithMsg(payType, payMode, alertIconUrl);
    }
}
