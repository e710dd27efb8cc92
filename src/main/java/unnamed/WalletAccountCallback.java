/*
 * Receives account results from the payment SDK for the wallet screen. A normal result is only
 * logged, and only at develop log level. A need-login result is logged and then reported to the
 * user with a toast.
 */
package unnamed;

import com.pay.account.IAPPayAccountCallBack;
import com.pay.api.APPayResponseInfo;
import com.dorrario.activity.QvipPayWalletActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

public class WalletAccountCallback implements IAPPayAccountCallBack {
    final QvipPayWalletActivity activity;

    public WalletAccountCallback(QvipPayWalletActivity qvipPayWalletActivity) {
        this.activity = qvipPayWalletActivity;
    }

    @Override
    public void AccountCallBack(APPayResponseInfo aPPayResponseInfo) {
        if (QLog.isDevelopLevel()) {
            QLog.i("QvipPayWalletActivity", 4, "rechargeQb code:" + aPPayResponseInfo.resultCode);
        }
    }

    @Override
    public void AccountNeedLogin() {
        if (QLog.isDevelopLevel()) {
            QLog.i("QvipPayWalletActivity", 4, "rechargeQb auth login is error");
        }
        // Shows a fixed string resource as the toast and passes the activity's getLoginTip value
        // to show.
        QQToast.makeText(this.activity, 2131365036, 0).show(QvipPayWalletActivity.getLoginTip(this.activity));
    }
}
