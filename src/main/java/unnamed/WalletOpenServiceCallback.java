/*
 * Payment SDK callback for opening a service from the wallet screen. The result callback does
 * nothing. The need-login callback shows the same toast as the wallet account callback: a string
 * resource shown with the activity's getLoginTip value.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayOpenServiceCallBack;
import com.dorrario.activity.QvipPayWalletActivity;
import com.tencent.mobileqq.widget.QQToast;

public class WalletOpenServiceCallback implements IAPPayOpenServiceCallBack {
    final QvipPayWalletActivity activity;

    public WalletOpenServiceCallback(QvipPayWalletActivity qvipPayWalletActivity) {
        this.activity = qvipPayWalletActivity;
    }

    @Override
    public void PayOpenServiceCallBack(APPayResponseInfo aPPayResponseInfo) {
    }

    @Override
    public void PayOpenServiceNeedLogin() {
        QQToast.makeText(this.activity, 2131365036, 0).show(QvipPayWalletActivity.getLoginTip(this.activity));
    }
}
