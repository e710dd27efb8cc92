/*
 * Account callback whose log lines are tagged rechargeQb. Results are only logged at develop
 * level, while a login-required report is logged and also shown to the user as a short toast
 * through the manager's context and mode.
 */
package unnamed;

import android.widget.Toast;

import com.pay.account.IAPPayAccountCallBack;
import com.pay.api.APPayResponseInfo;
import com.dorrario.WalletManager;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

public class RechargeAccountCallBack implements IAPPayAccountCallBack {
    final WalletManager manager;

    public RechargeAccountCallBack(WalletManager wm) {
        manager = wm;
    }

    @Override
    public void AccountCallBack(APPayResponseInfo response) {
        if (QLog.isDevelopLevel()) {
            QLog.i("Q.dorrario.home.Manager", 4, "rechargeQb code:" + response.resultCode);
        }
    }

    @Override
    public void AccountNeedLogin() {
        if (QLog.isDevelopLevel()) {
            QLog.i("Q.dorrario.home.Manager", 4, "rechargeQb auth login is error");
        }
        // This uses the same string resource as the login-required toast in the other account
        // callbacks.
        QQToast.makeText(manager.context, 2131498094, Toast.LENGTH_SHORT).show(manager.mode);
    }
}
