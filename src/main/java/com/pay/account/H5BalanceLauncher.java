/*
 * Queries the account balance and then opens the H5 balance page in the host's QQBrowserActivity.
 * launch shows a wait dialog. If the configured openId or access token is empty, it first passes a
 * LaunchKeyCallback to KeyChanger.change; otherwise it calls getBalance. getBalance sends the
 * query with values from the shared PaySession, and BalanceHttpCallback routes the answer to
 * launchH5. launchH5 builds the query string, picks the release or sandbox page and starts the
 * browser activity.
 */
package com.pay.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pay.http.HttpManager;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.GetAccBalanceRequest;
import com.pay.ui.common.APUICommonMethod;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import java.util.HashMap;

import paycore.KeyChanger;
import app.pay.Logger;
import app.pay.PayConfig;
import app.pay.PaySession;
import paycore.StatReporter;

public final class H5BalanceLauncher {


    /**
     * Must be a BasePluginActivity by the time launchH5 runs, because that method casts it to
     * reach the host activity. BalanceHttpCallback also uses it for its toast.
     */
    Context context;
    private String releaseUrl = "https://pay.example/h5/mobile/views/index.shtml";
    private String sandboxUrl = "https://sandbox.pay.example/h5/mobile/views/index.shtml";


    /**
     * constructor
     *
     * @param context the context
     */
    public H5BalanceLauncher(Context context) {
        this.context = context;
    }


    /**
     * Queries the balance, changing the key first if needed, and then opens the H5 balance page.
     */
    public void launch() {
        Logger.log("APH5Balance", "launch start");
        APUICommonMethod.showWaitDialog(this.context, null);
        // If either value is empty, the flow goes through KeyChanger first. The balance query runs
        // directly only when both are set.
        if (PayConfig.getInstance().getOpenId().length() <= 0 || PayConfig.getInstance().getAccessToken().length() <= 0) {
            Logger.log("APH5Balance", "launch need changeKey");
            KeyChanger keyChanger = new KeyChanger(this.context);
            keyChanger.change(new LaunchKeyCallback(this));
        } else {
            Logger.log("APH5Balance", "launch not need changeKey");
            getBalance();
        }
    }

    /**
     * Each call creates a new BalanceHttpCallback and a new answer object bound to the shared HTTP
     * handler, so results arrive through that callback. The eight values are read from PaySession
     * at send time, in the order send takes them.
     */
    public void getBalance() {
        Logger.log("APH5Balance", "getBalance start");
        PaySession paySession = PaySession.getInstance();
        String offerId = paySession.getOrderNo();
        String openId = paySession.getPayId();
        String openKey = paySession.getPayName();
        String sessionId = paySession.getPayAmount();
        String sessionType = paySession.getPayCurrency();
        String pf = paySession.getCallbackUrl();
        String pfKey = paySession.getOrderSign();
        String zoneId = paySession.getOrderVersion();
        GetAccBalanceRequest be = new GetAccBalanceRequest();
        IAPHttpAnsObserver queryObserver = new BalanceHttpCallback(this);
        APGetAccBalanceAns storeAns = new APGetAccBalanceAns(HttpManager.getHttpHandler(), queryObserver, new HashMap(), "getAccBalance");
        be.setHttpAns(storeAns);
        be.send(offerId, openId, openKey, sessionId, sessionType, pf, pfKey, zoneId);
    }

    /**
     * Any exception while building or launching, such as a failed cast or class load, is caught.
     * The catch then closes the wait dialog and shows a failure toast instead.
     */
    final void launchH5(int errorCode) {
        Logger.log("APH5Balance", "launchH5 start");
        try {

            float ratio;
            StringBuilder url = new StringBuilder();
            url.append("_wv=7");
            url.append("&reqFrom=" + "sdk");
            url.append("&page=" + "save");
            // the balance is only passed on when the query succeeded
            if (errorCode == 0) {
                // Pay type 3 divides by 100 and other types by 10. A getRetryTimes value of 250
                // gives balance 2.5 for type 3 and 25.0 otherwise, as formatted by String.valueOf
                // on a float.
                if (PaySession.getInstance().getPayType() == 3) {
                    ratio = 100f;
                } else {
                    ratio = 10f;
                }
                float num = PaySession.getInstance().getRetryTimes();
                String balance = String.valueOf(num / ratio);
                url.append("&balance=" + balance);
            }

            url.append("&offerId=" + PayConfig.getInstance().getOrderId());
            url.append("&openId=" + PaySession.getInstance().getOrderNo());
            url.append("&openKey=" + PaySession.getInstance().getPayId());
            url.append("&sessionId=" + PaySession.getInstance().getPayName());
            url.append("&sessionType=" + PaySession.getInstance().getPayAmount());
            url.append("&pf=" + PaySession.getInstance().getPayCurrency());
            url.append("&pfKey=" + PaySession.getInstance().getCallbackUrl());
            url.append("&zoneId=" + PaySession.getInstance().getReturnUrl());

            url.append("&sdkVersion=" + "3.7.5");
            String finalUrl;
            // Only the exact string release selects the release page; any other value uses the
            // sandbox page. A null environment throws, and the catch below handles it.
            if (PayConfig.getInstance().getEnvironment().equals("release")) {
                finalUrl = releaseUrl + "?" + url.toString();
            } else {
                finalUrl = sandboxUrl + "?" + url.toString();
            }

            Logger.log("APH5Balance", "launchH5 prepare launch QQBrowserActivity");
            Activity outActivity = ((BasePluginActivity) context).getOutActivity();
            Logger.log("APH5Balance", "outActivity=" + outActivity.toString());
            ClassLoader classloader = outActivity.getClassLoader();
            Logger.log("APH5Balance", "classloader=" + classloader.toString());
            // Loaded by name through the host activity's class loader. If the class is not found,
            // the ClassNotFoundException goes to the catch below.
            Class webViewClass = classloader.loadClass("com.tencent.mobileqq.activity.QQBrowserActivity");
            Logger.log("APH5Balance", "webViewClass=" + webViewClass.toString());

            Intent intent = new Intent(outActivity, webViewClass);
            intent.putExtra("url", finalUrl);
            // The dialog is closed and the show event is reported before the launch. If
            // launchActivity fails, the catch still runs and closes the dialog again.
            APUICommonMethod.dismissWaitDialog();
            StatReporter.getInstance().report("sdk.accountinfo.show", PaySession.getInstance().getPayType());
            APUICommonMethod.launchActivity(outActivity, intent, 0);
            Logger.log("APH5Balance", "startActivity QQBrowserActivity start");
        } catch (Exception e) {
            e.printStackTrace();
            APUICommonMethod.dismissWaitDialog();
            APUICommonMethod.showToast(context, "Q币详情页面启动失败");
            Logger.end(-1, "from activity error");
        }
    }
}
