/*
 * Account callback for the pay SDK that shows short toasts through the manager's context and
 * display mode: one when a response carries result code 3, and another when the SDK reports that
 * login is needed.
 */
package unnamed;

import android.widget.Toast;

import com.pay.account.IAPPayAccountCallBack;
import com.pay.api.APPayResponseInfo;
import com.dorrario.WalletManager;
import com.tencent.mobileqq.widget.QQToast;

public class AccountLoginCallBack implements IAPPayAccountCallBack {
    final WalletManager manager;

    public AccountLoginCallBack(WalletManager wm) {
        manager = wm;
    }

    @Override
    public void AccountCallBack(APPayResponseInfo response) {
        // A null response is ignored, and every result code other than 3 shows nothing.
        if (response != null && response.resultCode == 3)
            QQToast.makeText(manager.context, 2131497955, Toast.LENGTH_SHORT).show(manager.mode);
    }

    @Override
    public void AccountNeedLogin() {
        QQToast.makeText(manager.context, 2131498094, Toast.LENGTH_SHORT).show(manager.mode);
    }
}
