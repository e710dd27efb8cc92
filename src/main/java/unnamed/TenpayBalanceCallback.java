/*
 * Receives the result of a balance query for a QvipPayWalletTenpayBizManager. onResult casts the
 * result and hands it to handleBalanceResult. Unless the manager is detached, that method hides
 * the loading state, stores the balance encrypted under "last_balance_" (the key
 * refreshCachedBalance reads), then sets the balance and refreshes the layout and tips. A null
 * result goes to onError, which only logs.
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

class TenpayBalanceCallback
    implements TenpayCallback
{
    final QvipPayWalletTenpayBizManager outer;

    TenpayBalanceCallback(QvipPayWalletTenpayBizManager qvippaywallettenpaybizmanager)
    {
        outer = qvippaywallettenpaybizmanager;
    }

    @Override
    public void onResult(Object result)
    {
        // Expects a DorraRioBlueTipsInfo or null. Any other type throws ClassCastException.
        handleBalanceResult((DorraRioBlueTipsInfo)result);
    }

    public void handleBalanceResult(DorraRioBlueTipsInfo qwalletbluetipsinfo)
    {
        // l stays 0 when there is no balance or it fails to parse. For example, a balance of "abc"
        // is cached and shown as 0.
        long l = 0L;
        if(!outer.isDetached())
        {
            // The loading state is hidden before the null check, so it is also cleared when an
            // error is reported.
            outer.balanceView.hideLoading();
            if(qwalletbluetipsinfo == null)
            {
                // This logs "errorCode = -1 msg = ".
                onError(-1, "");
            } else
            {
                if(qwalletbluetipsinfo.hasBalance())
                    try
                    {
                        l = Long.parseLong(qwalletbluetipsinfo.balance);
                    }
                    catch(NumberFormatException numberformatexception)
                    {
                        if(QLog.isColorLevel())
                            QLog.e(QvipPayWalletTenpayBizManager.TAG, 2, (new StringBuilder()).append("").append(numberformatexception).toString());
                    }
                android.content.SharedPreferences sharedpreferences = com.dorrario.utils.DorraRioUtils.getPreferences(outer.activity);
                if(sharedpreferences != null)
                    try
                    {
                        // The balance is stored as a decimal string, for example 1250 becomes
                        // "1250", which refreshCachedBalance parses back with Long.parseLong.
                        com.dorrario.utils.DorraRioUtils.putEncryptUserValue("last_balance_", sharedpreferences, (new StringBuilder()).append("").append(l).toString());
                    }
                    catch(Exception exception)
                    {
                        if(QLog.isColorLevel())
                            QLog.e(QvipPayWalletTenpayBizManager.TAG, 2, "putEncryptUserValue failed! ", exception);
                    }
                // The listener wraps this callback.
                outer.balanceView.setBalance(l, new BalanceAnimListener(this));
                outer.balanceView.refreshLayout();
                outer.balanceView.refreshTips();
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        // Only logs; the view keeps whatever state it has.
        DorraRioCommonUtil.logError((new StringBuilder()).append("queryTenPayData failed , errorCode = ").append(errorCode).append(" msg = ").append(msg).toString());
    }
}
