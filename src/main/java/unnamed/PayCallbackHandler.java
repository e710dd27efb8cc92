/*
 * Receives payment SDK callbacks for QvipPayAccountActivity and only shows toasts. One string
 * resource is shown when login is needed, and another when a non-null response has result code 3.
 * Every other result is ignored.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.QvipPayAccountActivity;

// 支付sdk回调
public class PayCallbackHandler implements IAPPayCallBack {
    final QvipPayAccountActivity activity;

    public PayCallbackHandler(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void PayNeedLogin() {
        QvipPayAccountActivity.showToast(activity, 2131432210);
    }

    @Override
    public void PayCallBack(APPayResponseInfo response) {
        if (response != null) {
            if (response.resultCode == 3) {
                QvipPayAccountActivity.showToast(activity, 2131432216);
            }
        }
    }
}
