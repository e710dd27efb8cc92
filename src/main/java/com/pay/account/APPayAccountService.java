/*
 * Static entry points for the account features: opening the balance or top-up views, fetching a
 * balance without UI, and ending a flow. Both launch methods store the caller's callback in a
 * static field. AccountCallBack or AccountNeedLogin later forwards to it, clears the activity
 * stack and dialogs, and calls release, which drops the callback. getAccountBalance copies the
 * session values and stored keys into the shared singletons, then starts a key exchange whose
 * callback carries the request on.
 */
package com.pay.account;

import com.pay.AndroidPay;
import com.pay.AndroidPay.APLaunchRootViewOption;
import com.pay.api.APPayResponseInfo;
import com.pay.buyManager.APGetKeyManager;
import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.http.APIPList;
import com.pay.http.APNetworkManager;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.tool.APLog;
import com.pay.tool.APSecretKeyManager;
import com.pay.ui.common.APUICommonMethod;

public class APPayAccountService
{

    /**
     * Only one callback is held at a time: launching again replaces it, and release sets it back
     * to null.
     */
    private static IAPPayAccountCallBack callBack = null;

    public APPayAccountService()
    {
    }

    public static void AccountCallBack(APPayResponseInfo responseInfo)
	{
		// Sends the data report, forwards the response if a callback is set, and clears UI state
		// and the callback even when none is set.
		APNetworkManager.getInstance().dataReport(new APPayAccountService$CallBackReportObserver());
        APLog.i("APPayAccountService", (new StringBuilder("AccountCallBack ")).append(callBack).toString());
        if (callBack != null)
            callBack.AccountCallBack(responseInfo);
        APUICommonMethod.clearActivityStack();
        APUICommonMethod.clearDialogs();
        release();
    }

    public static void AccountNeedLogin(APPayResponseInfo responseInfo)
	{
		APNetworkManager.getInstance().dataReport(new APPayAccountService$NeedLoginReportObserver());
        APLog.i("APPayAccountService", (new StringBuilder("AccountNeedLogin ")).append(callBack).toString());
        // Unlike AccountCallBack, this passes no response info on to the callback.
        if (callBack != null)
            callBack.AccountNeedLogin();
        APUICommonMethod.clearActivityStack();
        APUICommonMethod.clearDialogs();
        release();
    }

    public static void LaunchBalanceView(String openId, String openKey, String sessionId, String sessionType, String pf, 
            String pfKey, String balanceType, String balanceExtras, IAPPayAccountCallBack callback)
    {
        // The callback is stored before the view is launched.
        callBack = callback;
        AndroidPay.singleton().balanceDetail(APLaunchRootViewOption.APBalanceDetailView, openId, openKey, sessionId, sessionType, pf, pfKey, balanceType, balanceExtras);
    }

    public static void LaunchSaveQbQdService(String openId, String openKey, String sessionId, String sessionType, String pf, 
            String pfKey, String balanceType, IAPPayAccountCallBack callback)
    {
        AndroidPay.singleton().saveQbQd(APLaunchRootViewOption.APSaveAccountView, openId, openKey, sessionId, sessionType, pf, pfKey, balanceType);
        callBack = callback;
    }

    public static void getAccountBalance(String openId, String openKey, String sessionId, String sessionType, String pf, 
            String pfKey, String balanceType, String balanceExtras, IAPHttpAnsObserver observer)
    {
        APDataInterface dataInterface = APDataInterface.singleton();
        dataInterface.setOpenId(openId);
        dataInterface.setOpenKey(openKey);
        dataInterface.setSessionId(sessionId);
        dataInterface.setSessionType(sessionType);
        dataInterface.setPf(pf);
        dataInterface.setPfKey(pfKey);
        dataInterface.setBalanceType(balanceType);
        dataInterface.setBalanceExtras(balanceExtras);
        // Loads the keys saved on the device into the app singleton. changeKey below is called
        // whether or not keys were found, and the balance request starts from the callback's
        // success path and reaches the given observer.
        String secretKey = APSecretKeyManager.getInstance(AndroidPay.singleton().applicationContext).readSecretKey();
        APAppDataInterface.singleton().setSecretKey(secretKey);
        secretKey = APSecretKeyManager.getInstance(AndroidPay.singleton().applicationContext).readCryptKey();
        APAppDataInterface.singleton().setCryptKey(secretKey);
        secretKey = APSecretKeyManager.getInstance(AndroidPay.singleton().applicationContext).readCryptKeyTime();
        APAppDataInterface.singleton().setCryptKeyTime(secretKey);
        // The IP list is initialised from the application context before the key exchange starts.
        APIPList.getInstance(AndroidPay.singleton().applicationContext).init();
        APGetKeyManager getKeyManager = new APGetKeyManager(AndroidPay.singleton().applicationContext);
        IAPGetKeyCallBack keyCallBack = new APPayAccountService$BalanceKeyCallBack(observer, openId, openKey, sessionId, sessionType, pf, pfKey, balanceType, balanceExtras);
        getKeyManager.changeKey(keyCallBack);
    }

    /** The report was sent (or failed): the records are dropped. */
    public static void CloseDataBase()
    {
        APDataReportManager.getInstance().clearData();
    }

    /**
     * Drops only the callback; the session data in the singletons is kept.
     */
    public static void release()
    {
        callBack = null;
    }
}
