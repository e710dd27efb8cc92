/*
 * A plugin service that takes one pay-related request per start intent and dispatches it by an
 * integer invoker id to one of five operations. onStartCommand handles only fresh deliveries and
 * increments a static entry counter. parseParams then stores payBundle and reportSeq in fields
 * that each handler reads afterwards. preConnect, pregetQrcode and every error path call
 * exitPlugin, which decrements the counter and clears the static sequence. requestWatchPayCode,
 * queryTransactionFlow and openView instead hand their results to receivers or callbacks built
 * with this service. sendPayResult forwards a result code to a ResultReceiver carried inside
 * payBundle.
 */
package com.dorrario.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.request.APQueryRequest;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.PluginService;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.api.TenpayInterface;

import cooperation.qwallet.plugin.QWalletPluginProxyActivity;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.MidasPayCallback;

public class DorraRioPluginService extends PluginService {

    /**
     * Set only by parseParams from the intent extra, and read by every handler, so handlers must
     * run after it has been assigned.
     */
    protected Bundle payBundle;
    /**
     * Sequence number taken from payBundle, 0 when absent. It is attached to outgoing requests as
     * "seqno".
     */
    protected long reportSeq;
    /**
     * Created by openView and released in onDestroy if it was ever set.
     */
    protected DorraRioPluginService$TenviewResultReceiver tenviewReceiver;

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay", 2, "DorraRioService.onStartCommand flags:" + flags + " startId:" + startId);
        }
        // Redelivered or retried intents are skipped, so the entry counter and parseParams run
        // once per request. START_NOT_STICKY keeps the system from restarting the service with a
        // null intent.
        if (((flags & START_FLAG_REDELIVERY) == 0) && ((flags & START_FLAG_RETRY) == 0)) {
            QWalletPluginProxyActivity.sEnterDorraRioPluginCount++;

            Context context = this;
            parseParams(context, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay", 2, "DorraRioService.onDestroy");
        }
        if (tenviewReceiver != null) {
            tenviewReceiver.release();
        }
    }

    // Reads the pay bundle from the intent and dispatches by its PayInvokerId
    private void parseParams(Context context, Intent intent) {
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay", 2, System.currentTimeMillis() + " DorraRioPluginService.parseParams");
        }

        if (intent != null) {
            long payTimeStart = 0;
            if (intent != null) {
                payBundle = intent.getBundleExtra("DorraRioExtra.PayBridge.PayBundle");
                payTimeStart = intent.getLongExtra("DorraRioExtra.PayBridge.PayTimeStart", 0);
            }
            // A missing pay bundle goes straight to onParamsError, which balances the counter
            // increment from onStartCommand.
            if (payBundle != null) {
                DorraRioUtils.init(context, intent);
                DorraRioUtils.parseIntent(intent);

                reportSeq = payBundle.getLong("vacreport_key_seq", 0);
                // Kept in a static so other code can read the current sequence; exitPlugin resets
                // it to 0.
                QWalletPluginProxyActivity.sReporteSeq = reportSeq;

                // Zero means the bundle carried no sequence, so no report is sent.
                if (reportSeq != 0) {
                    VACDReportUtil.report(reportSeq, null, "loadPluginEnd", null, 0, null);
                }

                long now = System.currentTimeMillis();
                if (payTimeStart != 0) {
                    // Milliseconds since the caller stamped PayTimeStart. It is only logged, and
                    // skipped when the stamp is 0.
                    long elapsed = now - payTimeStart;
                    if (QLog.isColorLevel()) {
                        QLog.i("Q.dorrario.pay", 2, "StartReceiverTime:" + elapsed);
                    }
                }

                // A missing id defaults to -1 and falls to onParamsError. For example, id 22 opens
                // a view and id 16 queries the transaction flow.
                int invokerId = payBundle.getInt("PayInvokerId", -1);
                switch (invokerId) {
                    case 15:
                        requestWatchPayCode(context);
                        break;
                    case 16:
                        queryTransactionFlow(context);
                        break;

                    case 21:
                        preConnect(context);
                        break;
                    case 22:
                        openView(context);
                        break;
                    case 23:
                        pregetQrcode(context);
                        break;
                    default:
                        onParamsError();
                        break;
                }
            } else {
                onParamsError();
            }
        }
    }

    /**
     * Reverses the increment from onStartCommand and clears the static sequence.
     */
    public void exitPlugin() {
        QWalletPluginProxyActivity.sEnterDorraRioPluginCount--;
        QWalletPluginProxyActivity.sReporteSeq = 0L;

    }

    protected void onParamsError() {
        exitPlugin();
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay", 2, System.currentTimeMillis() + " DorraRioPluginService.doParamsError");
        }
    }

    /**
     * uin, skey, skey_type and the serializable "map" are read from payBundle. The map gets the
     * sequence added as a string, and the result goes to WatchPayCodeReceiver through a Handler on
     * the calling thread's looper.
     */
    protected void requestWatchPayCode(Context context) {
        String uin = payBundle.getString("uin");
        String skey = payBundle.getString("skey");
        String skeyType = payBundle.getString("skey_type");
        HashMap params = (HashMap) payBundle.getSerializable("map");

        params.put("seqno", String.valueOf(reportSeq));
        TenpayInterface.requestData(context, "watchPayCode", uin, skey, skeyType, params, new WatchPayCodeReceiver(this, new Handler()));
    }

    private void queryTransactionFlow(final Context context) {

        // Any exception here, such as reqData that is not valid JSON, ends in onParamsError.
        try {
            final Bundle payResultBundle = new Bundle();
            ResultReceiver receiver = (ResultReceiver) payBundle.getParcelable("_dorrario_payresult_receiver");
            String reqDataStr = payBundle.getString("reqData");
            JSONObject resultJo = new JSONObject();
            JSONObject dataJo = new JSONObject(reqDataStr);
            String order = dataJo.optString("order", "asc");
            String pageNum = dataJo.optString("pageNum");
            String pageSize = dataJo.optString("pageSize");
            String offerId = dataJo.optString("offerId");
            int durationDays = dataJo.optInt("durationDays");
            // A missing, zero or negative durationDays becomes 60.
            if (durationDays <= 0) {
                durationDays = 60;
            }
            String aid = dataJo.optString("aid");
            final String pf = "qq_m_qq-2013-android-" + AppSetting.getVersion() + "-" + aid;
            final String callbackName = dataJo.optString("callback");
            String openId = payBundle.getString("uin");
            String openKey = payBundle.getString("skey");
            APQueryRequest request = new APQueryRequest();
            request.setOfferId(offerId);
            request.setOpenId(openId);
            request.setOpenKey(openKey);
            request.setSessionId("uin");
            request.setSessionType("skey");
            request.setPf(pf);
            request.setPfKey("pfKey");
            request.setCmdCode("query");
            request.setSubCmdCode("qqacctinfo");
            // The window runs back from server time by durationDays days in seconds. For example,
            // 60 days gives 60 * 24 * 3600 = 5,184,000 seconds before now.
            request.setBeginTime(String.valueOf(NetConnInfoCenter.getServerTime() - durationDays * 24 * 3600));
            request.setEndTime(String.valueOf(NetConnInfoCenter.getServerTime()));
            request.setOrderBy(order);
            request.setPageNum(pageNum);
            request.setPageSize(pageSize);
            request.setIsRetTotalCnt("true");
            request.setCrossApp("true");
            request.qqDedicate = "seqno=" + reportSeq;
            // The pay API is initialised without UI, set to the release environment and given
            // logging before the query is issued.
            APAndroidPayAPI.InitializeWithoutUI(context);
            APAndroidPayAPI.setEnv("release");
            APAndroidPayAPI.setLogEnable(true);
            // The callback gets the empty result object, the result bundle, the callback name from
            // reqData and the receiver from payBundle, so it can build and deliver the answer.
            APAndroidPayAPI.getTransactionFlow(request, new MidasPayCallback(this, resultJo, payResultBundle, callbackName, receiver));
        } catch (Exception e) {
            e.printStackTrace();
            onParamsError();
        }
    }

    private void preConnect(Context context) {
        TenpayInterface.preConnect(context, payBundle.getString("uin"));
        exitPlugin();
    }

    private void pregetQrcode(Context context) {
        // Every payBundle key except PayInvokerId is copied with getString, so a value that is not
        // a String becomes null in params.
        PregetQrcodeReceiver receiver = new PregetQrcodeReceiver(this, new Handler());
        final HashMap params = new HashMap();
        for (String key : payBundle.keySet()) {
            if (!key.equals("PayInvokerId")) {
                final String value = payBundle.getString(key);
                params.put(key, value);
            }
        }
        TenpayInterface.pregetQrcode(context, params, receiver);
        // The plugin is exited right after the request is handed off, without waiting for
        // PregetQrcodeReceiver.
        exitPlugin();
    }

    protected void openView(final Context context) {
        String tag = payBundle.getString("_dorrario_payparams_tag");
        // With an empty or missing tag, nothing is started and the parameter-error path runs.
        if (!TextUtils.isEmpty(tag)) {
            tenviewReceiver = new DorraRioPluginService$TenviewResultReceiver(this, tag);
            Bundle paramsBundle = payBundle.getBundle("_dorrario_payparams_data");
            // The sequence is stored as a long inside the nested params bundle that gotoView
            // receives.
            paramsBundle.putLong("seqno", reportSeq);
            // For these four tags the overload that also takes this service is used; every other
            // tag uses the one without it.
            if (("graphb".equals(tag)) || ("redgiftDetail".equals(tag)) || ("grapH5CommonHb".equals(tag)) || ("redgiftH5CommonDetail".equals(tag))) {
                TenpayInterface.gotoView(context, tag, DorraRioUtils.getAccount().getUin(), DorraRioUtils.getAccount().getNickName(), DorraRioUtils.getAccount().getSkey(), DorraRioUtils.getSkeyType(), paramsBundle, tenviewReceiver, DorraRioPluginService.this);
            } else {
                TenpayInterface.gotoView(context, tag, DorraRioUtils.getAccount().getUin(), DorraRioUtils.getAccount().getNickName(), DorraRioUtils.getAccount().getSkey(), DorraRioUtils.getSkeyType(), paramsBundle, tenviewReceiver);
            }
        } else {
            onParamsError();
        }
    }

    /**
     * Does nothing when payBundle holds no receiver. A null resultData is replaced with an empty
     * Bundle before sending.
     */
    protected void sendPayResult(String resultTag, int resultCode, Bundle resultData) {
        ResultReceiver receiver = (ResultReceiver) payBundle.getParcelable("_dorrario_payresult_receiver");
        if (receiver != null) {
            if (resultData == null) {
                resultData = new Bundle();
            }
            receiver.send(resultCode, resultData);
        }
    }
}
