/*
 * Runnable that hands a stored payload, cast to BalanceResult, to the manager's balance callback
 * when run.
 */
package com.dorrario.activity.biz;

import unnamed.BalanceResult;
import com.dorrario.activity.biz.QvipPayWalletTenpayBizManager;

public class QvipPayWalletTenpayBizManager$3
    implements Runnable
{

    public QvipPayWalletTenpayBizManager$3(QvipPayWalletTenpayBizManager manager, Object obj)
    {
        this.manager = manager;
        payload = obj;
    }

    @Override
    public void run()
    {
        // A payload of another type fails here with ClassCastException, not when constructed.
        QvipPayWalletTenpayBizManager.getBalanceCallback(manager).onBalanceResult((BalanceResult)payload);
    }

    final QvipPayWalletTenpayBizManager manager;
    final Object payload;
}
