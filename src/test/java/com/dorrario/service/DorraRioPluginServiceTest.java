package com.dorrario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dorrario.receiver.QWallPreloadReceiver;
import com.gardatec.android.qqplugin.activity.FingerPaySettingActivity;
import com.gardatec.ndk.CertUtil;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.qwallet.plugin.QWalletPluginProxyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mqq.manager.TicketManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The host starts the service with a pay bundle; PayInvokerId picks the job. The transaction flow
 * answers the host's receiver with code 16; the watch pay code's answer (the watch's pay code) goes
 * to the host process, from the service as from the preload receiver; a view opens with the
 * account's skey and its result (not its progress reports) goes back to the host once; pre-connect
 * and the QR code pre-fetch leave the plug-in at once; an unknown id, a view without a tag or a
 * transaction flow without request data is a parameter error that leaves it too.
 */
@RunWith(RobolectricTestRunner.class)
public class DorraRioPluginServiceTest {
    private final List<String> heard = new ArrayList<String>();

    private final ResultReceiver host = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            heard.add(code + " " + data.getString("callback") + " " + data.getString("retData"));
        }
    };

    /** What the plug-in sends to the host process (DorraRioUtils.sendToMQQ): the request's bundle. */
    private final List<Bundle> toHost = new ArrayList<Bundle>();

    private final ResultReceiver mqq = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            toHost.add(data);
        }
    };

    @After
    public void tearDown() {
        TicketManager.setSkey(null);
    }

    private Intent intent(Bundle pay) {
        pay.putString("uin", "10001");
        pay.putString("skey", "SKEY1");
        pay.putParcelable("_dorrario_payresult_receiver", host);
        return new Intent().putExtra("DorraRioExtra.PayBridge.PayBundle", pay)
                .putExtra("DorraRioExtra.Account.Uin", "10001")
                .putExtra("DorraRioExtra.Account.NickName", "Ann")
                .putExtra("DorraRioExtra.MQQ.Receiver", mqq);
    }

    private void start(Bundle pay) {
        Robolectric.buildService(DorraRioPluginService.class, intent(pay)).create().startCommand(0, 1);
    }

    /**
     * The watch's pay codes on this device: the account's pay code certificate (kept where the pay
     * code screen keeps it, qrcode_pay_cid) and one pay code, PC1.
     */
    public static void payCodeFor(String uin) {
        Context app = RuntimeEnvironment.getApplication();
        CertUtil store = CertUtil.getInstance(app);
        store.createCsr(uin);
        store.importCert("cn" + uin, "CRT");
        app.getSharedPreferences("qb_tenpay_pay_" + uin, 0).edit().putString("qrcode_pay_cid", "cn" + uin).commit();
        store.setToken("cn" + uin, "PC1");
    }

    /** The watch's pay code that the host process got (the corp request's data). */
    public static String payCode(Bundle toHost) throws Exception {
        return new JSONObject(toHost.getBundle("_qwallet_ipc_data").getString("retData")).optString("paycode");
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void transactionFlowAnswersTheHostWithCode16() throws Exception {
        BackendStub.start();
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 16);
        pay.putString("reqData", "{\"offerId\":\"1450000001\",\"pageNum\":\"1\",\"pageSize\":\"10\",\"callback\":\"onFlow\",\"aid\":\"wallet\"}");
        start(pay);
        await(() -> !heard.isEmpty());
        String[] parts = heard.get(0).split(" ", 3);
        assertEquals("16", parts[0]);
        assertEquals("onFlow", parts[1]);
        assertTrue(new JSONObject(parts[2]).has("resultCode"));
    }

    @Test
    public void preConnectAndPregetQrcodeLeaveThePluginAtOnce() {
        int before = QWalletPluginProxyActivity.sEnterDorraRioPluginCount;
        Bundle connect = new Bundle();
        connect.putInt("PayInvokerId", 21);
        start(connect);
        Bundle qr = new Bundle();
        qr.putInt("PayInvokerId", 23);
        start(qr);
        assertEquals(before, QWalletPluginProxyActivity.sEnterDorraRioPluginCount);
    }

    @Test
    public void watchPayCodeHandsThePayCodeToTheHostProcessFromTheServiceAndThePreloadReceiver() throws Exception {
        BackendStub.start();
        int before = QWalletPluginProxyActivity.sEnterDorraRioPluginCount;
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 15);
        pay.putString("skey_type", "2");
        pay.putSerializable("map", new HashMap<String, String>());
        payCodeFor("10001");
        start(pay);
        await(() -> !toHost.isEmpty());
        assertEquals("PC1", payCode(toHost.get(0)));
        assertEquals(before, QWalletPluginProxyActivity.sEnterDorraRioPluginCount);
        assertTrue(heard.isEmpty());

        payCodeFor("10001");
        Intent broadcast = intent(pay).putExtra("DorraRioExtra.PayBridge.isGetData", true);
        new QWallPreloadReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
        await(() -> toHost.size() > 1);
        assertEquals("PC1", payCode(toHost.get(1)));
    }

    @Test
    public void openViewStartsTheViewWithTheAccountsSkeyAndTheHostHearsItsResultOnce() throws Exception {
        BackendStub.start();
        // the host makes the plug-in's runtime (whose tickets hold the skey) for each start of it
        BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        TicketManager.setSkey("SKEY1");
        int before = QWalletPluginProxyActivity.sEnterDorraRioPluginCount;
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 22);
        pay.putString("_dorrario_payparams_tag", "touchPayManage");
        pay.putBundle("_dorrario_payparams_data", new Bundle());
        start(pay);
        Intent view = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("SKEY1", view.getStringExtra("qq_skey"));
        FingerPaySettingActivity a = Robolectric.buildActivity(FingerPaySettingActivity.class, view).setup().get();
        await(() -> ((android.widget.TextView) a.findViewById(a.getResources().getIdentifier("hint_text", "id", a.getPackageName()))).length() > 0);
        a.findViewById(a.getResources().getIdentifier("back_btn", "id", a.getPackageName())).performClick();
        await(() -> !heard.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("0 "));
        assertEquals(before, QWalletPluginProxyActivity.sEnterDorraRioPluginCount);
    }

    @Test
    public void aViewWithoutATagOrAFlowWithoutRequestDataLeavesThePlugin() {
        int before = QWalletPluginProxyActivity.sEnterDorraRioPluginCount;
        Bundle view = new Bundle();
        view.putInt("PayInvokerId", 22);
        start(view);
        Bundle flow = new Bundle();
        flow.putInt("PayInvokerId", 16);
        start(flow);
        assertEquals(before, QWalletPluginProxyActivity.sEnterDorraRioPluginCount);
    }

    @Test
    public void anUnknownIdIsAParameterError() {
        int before = QWalletPluginProxyActivity.sEnterDorraRioPluginCount;
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 99);
        start(pay);
        ShadowLooper.idleMainLooper();
        assertEquals(before, QWalletPluginProxyActivity.sEnterDorraRioPluginCount);
        assertTrue(heard.isEmpty());
    }
}
