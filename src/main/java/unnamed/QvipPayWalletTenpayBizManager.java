/*
 * Shows and refreshes the wallet balance view of the shared activity. The constructor reads
 * accountShowType from the intent's "entry_extra_config" bundle, and shouldShowBalance accepts
 * only 1 or 2. refreshCachedBalance shows the last balance stored encrypted under "last_balance_".
 * queryBalance starts a live query with a loading state and a 45-second timeout message.
 * TenpayBalanceCallback, held in balanceCallback, later writes the fresh balance back under that
 * same key, which is what the cached path reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.dorrario.activity.biz.QvipPayWalletTenpayBizManager$TenpayResultReceiver;
import com.dorrario.activity.biz.QvipPayWalletTenpayBizManager$3;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.api.TenpayInterface;

import java.util.HashMap;

public class QvipPayWalletTenpayBizManager extends QvipPayWalletBaseBizManager
{

    /**
     * The values 1 and 2 are the ones shouldShowBalance treats as showing the balance.
     */
    private static final int MODE_FULL = 2;
    private static final int MODE_NONE = 0;
    private static final int MODE_BASIC = 1;
    int accountShowType;
    private TenpayCallback balanceCallback;
    /**
     * The tag uses the base class's simple name, so log lines from this class carry that name.
     */
    static final String TAG = QvipPayWalletBaseBizManager.class.getSimpleName();

    // Returns the callback that handles balance query results.
    public static TenpayCallback getBalanceCallback(QvipPayWalletTenpayBizManager manager)
    {
        return manager.balanceCallback;
    }

    public QvipPayWalletTenpayBizManager(QvipPayWalletBizHost qvippaywalletbizhost)
    {
        super(qvippaywalletbizhost);
        accountShowType = 0;
        // The callback keeps a reference to this manager to reach its view and activity.
        balanceCallback = new TenpayBalanceCallback(this);
        if(activity != null && activity.getIntent() != null)
        {
            Bundle bundle = activity.getIntent().getBundleExtra("entry_extra_config");
            if(bundle != null)
                accountShowType = bundle.getInt("accountShowType");
        }
    }

    public void refreshCachedBalance(Long long1)
    {
        // Nothing happens without a balance view or while not attached.
        if(balanceView == null || !isAttached())
            return;
        SharedPreferences sharedpreferences = com.dorrario.utils.DorraRioUtils.getPreferences(activity);
        // Only a null argument goes on to load the cache. A non-null value returns here without
        // touching the view.
        if(sharedpreferences == null || long1 != null)
            return;
        try
        {
            String s = com.dorrario.utils.DorraRioUtils.getEncryptUserValue("last_balance_", sharedpreferences);
            // A missing or empty cached string shows 0. An unparsable one leaves the view
            // unchanged and only logs.
            if(s != null && s.length() > 0)
            {
                try
                {
                    long l = Long.parseLong(s);
                    if(QLog.isColorLevel())
                        QLog.i(TAG, 2, (new StringBuilder()).append("cachedBalance=").append(l).toString());
                    balanceView.setBalance(l, null);
                }
                catch(NumberFormatException numberformatexception)
                {
                    if(QLog.isColorLevel())
                        QLog.e(TAG, 2, "parse cachedBalance failed! ", numberformatexception);
                }
            } else
            {
                balanceView.setBalance(0L, null);
            }
        }
        catch(Exception exception)
        {
            if(QLog.isColorLevel())
                QLog.e(TAG, 2, "parse cachedBalance failed! ", exception);
        }
    }

    public void queryBalance(String requestParam, Handler handler)
    {
        if(balanceView != null)
        {
            balanceView.showLoading();
            // Removing any pending message 1 first leaves one timeout armed. 45000 ms is 45 s.
            // handler must be non-null whenever balanceView is.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 45000L);
            // The same report sequence is sent as "seqno" below, which ties the begin report to
            // this request.
            VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "cft-req-begin", null, 0, null);
            QvipPayWalletTenpayBizManager$TenpayResultReceiver tenpaycallback = new QvipPayWalletTenpayBizManager$TenpayResultReceiver(this, handler);
            DorraRioIntentParams qwalletintentparams = DorraRioCommonUtil.getIntentParams();
            HashMap hashmap = new HashMap();
            hashmap.put("app_info", "appid#0|bargainor_id#0|channel#wallet");
            hashmap.put("seqno", String.valueOf(com.dorrario.utils.DorraRioUtils.mReportSeq));
            // The result is delivered to the TenpayResultReceiver, which holds this manager and
            // the handler.
            TenpayInterface.requestData(activity, "dorrario", qwalletintentparams.getUin(), requestParam, "2", hashmap, tenpaycallback);
        }
    }

    public boolean isYellowTipValid()
    {
        boolean flag = false;
        // Returns false without a view or while not attached. If the preference was never written,
        // it returns true.
        if(balanceView != null && isAttached())
        {
            int i;
            // Context.MODE_MULTI_PROCESS exists from API 11. Older versions use MODE_PRIVATE.
            if(android.os.Build.VERSION.SDK_INT > 10)
                i = Context.MODE_MULTI_PROCESS;
            else
                i = Context.MODE_PRIVATE;
            flag = activity.getSharedPreferences("dorrario_multi", i).getBoolean("is_tenpay_yellowtip_valid", true);
        }
        return flag;
    }

    private void releaseOnFailure(int i, long l)
    {
        if(!isDetached())
        {
            DorraRioCommonUtil.resetState();
            DorraRioCommonUtil.setFlag(activity, "release", true);
            DorraRioCommonUtil.getIntentParams();
        }
    }

    public boolean shouldShowBalance()
    {
        // 0, the default, and any other value hide the balance.
        return accountShowType == 1 || accountShowType == 2;
    }

    public void postToHandler(Handler handler, Object result)
    {
        // Posts only while the activity is alive and not finishing. Otherwise the result is
        // dropped.
        if(activity != null && !activity.isFinishing() && handler != null)
            handler.post(new QvipPayWalletTenpayBizManager$3(this, result));
    }

}
