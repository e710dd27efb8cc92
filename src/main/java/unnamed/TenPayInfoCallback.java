/*
 * Handles fetched balance info for BalancePresenter. It marks loading finished, parses the balance
 * and caches it encrypted under "last_balance_", where loadCachedBalance reads it. It then
 * animates the view to that balance and refreshes the header and tips. A null result is only
 * logged. The attached animation listener may start the follow-up balance query when the animation
 * ends.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dorrario.data.TenPayInfo;
import com.tencent.qphone.base.util.QLog;

class TenPayInfoCallback implements SingleResultCallback<TenPayInfo> {
    
    final BalancePresenter presenter;
    
    TenPayInfoCallback(BalancePresenter balancePresenter) {
        this.presenter = balancePresenter;
    }
    
    @Override
    public void onResult(TenPayInfo tenPayInfo) {
        long balance;
        SharedPreferences sharedPreference;
        if(!presenter.isDestroyed()) {
            presenter.view.checkLoadFinished();
            if(tenPayInfo == null) {
                reportQueryError(-1, "");
            } else {
                // The balance stays 0 when it is absent or unparsable, and that 0 is still cached
                // and animated. Example: "abc" hides the amount, then caches "0" and animates to
                // 0.
                balance = 0L;
                if(tenPayInfo.hasBalance()) {
                    try {
                        balance = Long.parseLong(tenPayInfo.balance);
                    } catch(NumberFormatException e) {
                        if(QLog.isColorLevel()) {
                            QLog.e(BalancePresenter.TAG2, 2, e, new Object[0]);
                        }
                        presenter.view.hideAmount();
                    }
                }
                sharedPreference = com.dorrario.utils.DorraRioUtils.getPreferences(presenter.activity);
                if(sharedPreference != null) {
                    try {
                        // Stored as a decimal string, the form loadCachedBalance parses back with
                        // Long.parseLong.
                        com.dorrario.utils.DorraRioUtils.putEncryptUserValue("last_balance_", sharedPreference, "" + balance);
                    } catch(Exception e) {
                        if(QLog.isColorLevel()) {
                            QLog.e(BalancePresenter.TAG2, 2, "putEncryptUserValue failed! ", e);
                        }
                    }
                }
                // The listener gets this callback so that it can reach the presenter's show type
                // when the animation finishes.
                presenter.view.animateAmount(balance, new BalanceAnimListener(this, balance));

                presenter.view.updateHeaderHeight();
                presenter.view.refreshAccountTips();
            }
        }
    }
    
    /**
     * Logs without the isColorLevel check that the other log calls in this class use.
     */
    public void reportQueryError(int errorCode, String string) {
        String str = (new StringBuilder()).append("queryTenPayData failed , errorCode = ").append(errorCode).append(" msg = ").append(string).toString();
        QLog.e(BalancePresenter.TAG2, 1, str);
    }
}
