/*
 * Receives wallet-plugin broadcasts. When the intent is flagged as carrying pay data, it reads a
 * pay bundle and routes on its PayInvokerId to one of four requests: watch pay code, transaction
 * flow query, pre-connect or QR code prefetch. After that, every broadcast also triggers a network
 * pre-link with the caller's uin and skey. The bundle and report sequence are kept in fields so
 * that the handlers and result receivers can read them. The sequence is also mirrored into a
 * static field on the proxy activity, which is cleared on parameter errors and after the
 * pre-connect and prefetch requests.
 */
package com.dorrario.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.request.APQueryRequest;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import cooperation.qwallet.plugin.QWalletPluginProxyActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayNetCallback;

/**
 * Each handler reads its arguments from payBundle, so handlePayIntent must fill it before any
 * handler runs.
 */
public class QWallPreloadReceiver extends PluginBroadcastReceiver {
    /**
     * Set from the incoming intent in handlePayIntent and read by every request handler.
     */
    protected Bundle payBundle;
    /**
     * Zero means no report sequence was supplied, and no load report is sent for it.
     */
    protected long reportSeq;

    public QWallPreloadReceiver() {
    }

    private void handlePayIntent(Context context, Intent intent) {
        long startRecTime = 0;
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay", 2, new StringBuilder(System.currentTimeMillis() + "").append(" QWallPreloadReceiver.onReceive").toString());
        }
        if (intent != null) {
            this.payBundle = intent.getBundleExtra("DorraRioExtra.PayBridge.PayBundle");
            startRecTime = intent.getLongExtra("DorraRioExtra.PayBridge.PayTimeStart", 0);
        }
        // A missing bundle ends the request here, and the static report sequence is cleared.
        if (this.payBundle == null) {
            onParamsError();
            return;
        }
        DorraRioUtils.setTenpayInfo(context, intent);
        DorraRioUtils.parseExtraFromaQvipPayWalletAct(intent);
        // A non-zero sequence is copied to the static field and logged as the end of plugin
        // loading.
        this.reportSeq = this.payBundle.getLong("vacreport_key_seq", 0);
        QWalletPluginProxyActivity.sReporteSeq = this.reportSeq;
        if (this.reportSeq != 0) {
            VACDReportUtil.a(this.reportSeq, null, "loadPluginEnd", null, 0, null);
        }
        long curTime = System.currentTimeMillis();
        // Turns the sender's start stamp into elapsed milliseconds, used only for logging. For
        // example, a stamp 1200 ms before curTime logs 1200.
        if (startRecTime != 0) {
            startRecTime = curTime - startRecTime;
            if (QLog.isColorLevel()) {
                QLog.i("Q.dorrario.pay", 2, "StartReceiverTime:" + startRecTime);
            }
        }
        // A missing key yields -1, and any id other than 15, 16, 21 or 23 is treated as a
        // parameter error.
        switch (this.payBundle.getInt("PayInvokerId", -1)) {
            case 15:
                requestWatchPayCode(context);
                return;
            case 16:
                queryTransactionFlow(context);
                return;
            case 21:
                preConnectPay(context);
                return;
            case 23:
                prefetchQrcode(context);
                return;
            default:
                onParamsError();
                return;
        }
    }

    /**
     * The pay dispatch runs only when isGetData is true, but the pre-link below runs for every
     * broadcast, including one with a null intent.
     */
    public void onReceive(Context context, Intent intent) {
        Object skey = null;
        if (intent != null && intent.getBooleanExtra("DorraRioExtra.PayBridge.isGetData", false)) {
            handlePayIntent(context, intent);
        }
        Object uin = null;
        if (intent != null) {
            uin = intent.getStringExtra("uin");
            skey = intent.getStringExtra("qqskey");
        }
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject drops a key when put with a null value, so an absent uin or
            // skey is simply left out of the JSON.
            json.put("uin", uin);
            json.put("qqskey", skey);
            json.put("qqskeytype", "2");
            TenpayInterface.preNetLink(context, json, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the static sequence keeps a stale value from being used by later reports.
     */
    protected void onParamsError() {
        QWalletPluginProxyActivity.sReporteSeq = 0;
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay", 2, new StringBuilder(System.currentTimeMillis() + "").append(" QWallPreloadReceiver.doParamsError").toString());
        }
    }

    private void preConnectPay(Context context) {
        com.gardatec.api.TenpayInterface.preConnect(context, this.payBundle.getString("uin"));
        resetReportSeq();
    }

    /**
     * Copies every bundle entry except the invoker id into a string map. Bundle.getString returns
     * null for non-String values, so such entries are mapped to null. The result arrives through
     * PregetQrcodeResult on a Handler bound to the calling thread.
     */
    private void prefetchQrcode(Context context) {
        ResultReceiver resultReceiver = new QWallPreloadReceiver$PregetQrcodeResult(this, new Handler());
        Map map = new HashMap();
        for (String key : this.payBundle.keySet()) {
            if (!key.equals("PayInvokerId")) {
                map.put(key, this.payBundle.getString(key));
            }
        }
        com.gardatec.api.TenpayInterface.pregetQrcode(context, map, resultReceiver);
        resetReportSeq();
    }

    /**
     * The whole payBundle is passed along with the credentials, and the result comes back through
     * WatchPayCodeResult.
     */
    protected void requestWatchPayCode(Context context) {
        String uin = this.payBundle.getString("uin");
        String sKey = this.payBundle.getString("skey");
        String skeyType = this.payBundle.getString("skey_type");
        ResultReceiver resultReceiver = new QWallPreloadReceiver$WatchPayCodeResult(this, new Handler());
        TenpayInterface.requestData(context, "watchPayCode", uin, sKey, skeyType, this.payBundle, resultReceiver);
    }

    private void queryTransactionFlow(Context context) {
        try {
            int duration_Time;
            Bundle resultBundle = new Bundle();
            // The caller supplies its own ResultReceiver inside the bundle, and PayNetCallback
            // uses it to send the answer back.
            ResultReceiver receiver = (ResultReceiver) this.payBundle.getParcelable("_dorrario_payresult_receiver");
            String data = this.payBundle.getString("reqData");
            JSONObject result = new JSONObject();
            JSONObject resultJson = new JSONObject(data);
            String orderBy = resultJson.optString("order", "asc");
            String pageNum = resultJson.optString("pageNum");
            String pageSize = resultJson.optString("pageSize");
            String offerId = resultJson.optString("offerId");
            // A missing or non-positive durationDays falls back to a 60-day window.
            int duration = resultJson.optInt("durationDays");
            if (duration > 0) {
                duration_Time = duration;
            } else {
                duration_Time = 60;
            }
            String aid = resultJson.optString("aid");
            String str = "qq_m_qq-2013-android-" + AppSetting.a + "-" + aid;
            String callBackName = resultJson.optString("callback");
            String openId = this.payBundle.getString("uin");
            String openKey = this.payBundle.getString("skey");
            APQueryRequest request = new APQueryRequest();
            request.setOfferId(offerId);
            request.setOpenId(openId);
            request.setOpenKey(openKey);
            request.setSessionId("uin");
            request.setSessionType("skey");
            request.setPf(str);
            request.setPfKey("pfKey");
            request.setCmdCode("query");
            request.setSubCmdCode("qqacctinfo");
            // The window start is server time minus days*24*60*60. For example, 60 days gives
            // 5184000 subtracted from the current server time.
            request.setBeginTime(String.valueOf(NetConnInfoCenter.getServerTime() - (((long) (((duration_Time * 24) * 60) * 60)))));
            request.setEndTime(String.valueOf(NetConnInfoCenter.getServerTime()));
            request.setOrderBy(orderBy);
            request.setPageNum(pageNum);
            request.setPageSize(pageSize);
            request.setIsRetTotalCnt("true");
            request.setCrossApp("true");
            APAndroidPayAPI.InitializeWithoutUI(context);
            APAndroidPayAPI.setEnv("release");
            APAndroidPayAPI.setLogEnable(true);
            // If reqData is not valid JSON, the exception is caught below before this call is
            // reached, so the caller's receiver is never notified.
            APAndroidPayAPI.getTransactionFlow(request, new PayNetCallback(this, result, resultBundle, callBackName, receiver));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetReportSeq() {
        QWalletPluginProxyActivity.sReporteSeq = 0;
    }
}
