/*
 * Drives the wallet balance display. The constructor reads the account show type from the
 * launching intent, loadCachedBalance animates the last stored balance at once, and
 * requestTenPayData starts the network fetch under a 45-second timeout message. The callback held
 * in tenPayCallback, returned by getTenPayCallback, caches and animates a fetched result. When
 * that animation ends, queryQbData may run a second pay-SDK balance query whose
 * QbDataQueryCallback sets the amount. post hands a result object to a handler as a task, and
 * skips it once the activity is finishing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.dorrario.activity.biz.QvipPayWalletTenpayBizManager$TenpayResultReceiver;
import com.dorrario.activity.biz.QvipPayWalletTenpayBizManager$TenPayInfoResultTask;
import com.dorrario.data.DorraRioAccountInfo;
import com.dorrario.data.TenPayInfo;
import com.pay.api.APAndroidPayAPI;
import com.pay.api.request.APAccountRequest;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.api.TenpayInterface;

import java.util.HashMap;

public class BalancePresenter extends BasePresenter
{
    /**
     * Log tag shared with QbDataQueryCallback and TenPayInfoCallback; it is taken from
     * BasePresenter's simple name, not from this class's name.
     */
    static final String TAG2;
    /**
     * Stays 0 unless the entry bundle sets it. Values 1 and 2 make shouldShowBalance true and let
     * the animation listener, which reads this field directly, start queryQbData.
     */
    int accountShowType;
    private SingleResultCallback<TenPayInfo> tenPayCallback;
    
    static {
        TAG2 = BasePresenter.class.getSimpleName();
    }
    
    public BalancePresenter(WalletPageView view) {
        super(view);
        this.accountShowType = 0;
        // Created once per presenter, so getTenPayCallback returns the same instance on every
        // call.
        tenPayCallback = new TenPayInfoCallback(this);
        if(activity != null && activity.getIntent() != null) {
            Bundle bundle = activity.getIntent().getBundleExtra("entry_extra_config");
            if(bundle != null) {
                // Bundle.getInt returns 0 for an absent key, so a missing bundle and a missing key
                // both leave the default 0.
                this.accountShowType = bundle.getInt("accountShowType");
            }
            if(QLog.isColorLevel()) {
                QLog.i(TAG2, 2, (new StringBuilder()).append("accountShowType=").append(this.accountShowType).toString());
            }
        }
    }

    /**
     * Shows the last cached balance before fresh data arrives, and acts only when balance is null.
     * A non-null argument, a null view, an invalid activity or null preferences make it a no-op.
     * An empty or absent cached value animates to 0, and an unparsable one is logged with nothing
     * shown. Example: a stored "1250" animates to 1250 with no listener, so no follow-up query
     * starts.
     */
    public void loadCachedBalance(Long balance) {
        SharedPreferences sharedPreference;
        String cachedBalance;
        if(view != null && isActivityValid()) {
            sharedPreference = com.dorrario.utils.DorraRioUtils.getPreferences(activity);
            if(sharedPreference != null) {
                if(balance == null) {
                    try {
                        cachedBalance = com.dorrario.utils.DorraRioUtils.getEncryptUserValue("last_balance_", sharedPreference);
                        if(cachedBalance != null && cachedBalance.length() > 0) {
                            try {
                                long long2 = Long.parseLong(cachedBalance);
                                if(QLog.isColorLevel()) {
                                    QLog.i(TAG2, 2, (new StringBuilder()).append("cachedBalance=").append(long2).toString());
                                }
                                view.animateAmount(long2, (NumAnim.AnimListener)null);
                            } catch(NumberFormatException e) {
                                if(QLog.isColorLevel()) {
                                    QLog.e(TAG2, 2, "parse cachedBalance failed! ", e);
                                }
                            }
                        } else {
                            view.animateAmount(0L, (NumAnim.AnimListener)null);
                        }
                    } catch(Exception e) {
                        if(QLog.isColorLevel()) {
                            QLog.e(TAG2, 2, "parse cachedBalance failed! ", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the remote fetch. Message 1 is removed and then rescheduled 45000 ms ahead, so
     * repeated calls keep a single pending timeout and restart the 45-second window. The handler
     * must be non-null. When the view is null nothing happens, not even the loading indicator.
     */
    public void requestTenPayData(String cachedBalance,Handler handler) {
        if(view != null) {
            view.onLoadingStart();
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 45000L);
            VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "cft-req-begin", null, 0, null);
            QvipPayWalletTenpayBizManager$TenpayResultReceiver l = new QvipPayWalletTenpayBizManager$TenpayResultReceiver(this, handler);
            DorraRioAccountInfo walletLaunchArgs = com.dorrario.utils.DorraRioUtils.getAccountInfo();
            // The request extras carry a fixed app_info string and the current report sequence
            // number as seqno.
            HashMap hashMap = new HashMap();
            hashMap.put("app_info", "appid#0|bargainor_id#0|channel#wallet");
            hashMap.put("seqno", String.valueOf(com.dorrario.utils.DorraRioUtils.mReportSeq));
            TenpayInterface.requestData(activity, "dorrario", walletLaunchArgs.getUin(), cachedBalance, "2", hashMap, l);
        }
    }

    /**
     * Static accessor for the callback created in the constructor; the raw return type drops the
     * TenPayInfo type argument.
     */
    public static SingleResultCallback getTenPayCallback(BalancePresenter presenter) {
        return presenter.tenPayCallback; 
    }
    
    /**
     * Reads a flag from the shared "dorrario_multi" preferences and defaults to true when it is
     * unset. Above API 10 it asks for multi-process mode so that values written by another process
     * are seen. It returns false without reading when the view is null or the activity is invalid.
     */
    public boolean isYellowTipValid() {
        boolean b = false;
        if(view != null && isActivityValid()) {
            b = activity.getSharedPreferences("dorrario_multi", (Build.VERSION.SDK_INT > 10) ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).getBoolean("is_tenpay_yellowtip_valid", true);
        }
        return b;
    }
    
    /**
     * The animation listener applies this same test before it calls queryQbData.
     */
    public boolean shouldShowBalance() {
        return accountShowType == 1 || accountShowType == 2;
    }
    
    /**
     * anInt is the show type and long1 the balance just animated; both go to QbDataQueryCallback,
     * which compares the answer against long1. Nothing happens once the presenter is destroyed.
     */
    void queryQbData(int anInt, long long1) {
        if(!isDestroyed()) {
            String skey = com.dorrario.utils.DorraRioUtils.getSKey();
            // The pay SDK's balance query (as the account screen asks it), under the wallet's pf.
            com.dorrario.utils.DorraRioUtils.initMidas(activity, "release", true);
            DorraRioAccountInfo walletLaunchArgs = com.dorrario.utils.DorraRioUtils.getAccountInfo();
            APAccountRequest requestParams = new APAccountRequest();
            requestParams.setOfferId("YOUR_APP_ID");
            // OpenId is the account uin and OpenKey the session key, which match the session id
            // and type set below.
            requestParams.setOpenId(walletLaunchArgs.uin);
            requestParams.setOpenKey(skey);
            requestParams.setSessionId("uin");
            requestParams.setSessionType("skey");
            requestParams.setPf("qq_m_qq-2013-android-537035451-mvip.pingtai.mobileqq.mywallet.00001");
            requestParams.setPfKey("pfKey");
            requestParams.reserv = "seqno=0";
            if(QLog.isColorLevel()) {
                QLog.i(TAG2, 2, (new StringBuilder()).append("queryQbData accountShowType=").append(anInt).toString());
            }
            APAndroidPayAPI.getAccountBalance(requestParams, new QbDataQueryCallback(this, anInt, long1));
        }
    }
    
    /**
     * Wraps o in a result task and posts it to the handler's thread. The task is dropped without
     * notice when the activity is null or finishing, or when the handler is null.
     */
    public void post(Handler handler, Object o) {
        if(activity != null && !activity.isFinishing() && handler != null) {
            handler.post(new QvipPayWalletTenpayBizManager$TenPayInfoResultTask(this, o));
        }
    }
}
