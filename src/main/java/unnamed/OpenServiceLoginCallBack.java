/*
 * Open-service callback for the pay SDK. Its only reaction is a short toast, shown in the
 * manager's context and mode, when the SDK reports that login is required.
 */
package unnamed;

import android.widget.Toast;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayOpenServiceCallBack;
import com.dorrario.WalletManager;
import com.tencent.mobileqq.widget.QQToast;

public class OpenServiceLoginCallBack implements IAPPayOpenServiceCallBack {
    final WalletManager manager;

    public OpenServiceLoginCallBack(WalletManager wm) {
        manager = wm;
    }

    @Override
    public void PayOpenServiceCallBack(APPayResponseInfo response) {
    }

    @Override
    public void PayOpenServiceNeedLogin() {
        QQToast.makeText(manager.context, 2131498094, Toast.LENGTH_SHORT).show(manager.mode);
    }
}
