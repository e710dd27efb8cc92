package com.dorrario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import cooperation.qwallet.plugin.QWalletPluginProxyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The host starts the service with a pay bundle; PayInvokerId picks the job. The transaction flow
 * answers the host's receiver with code 16; the watch pay code's answer goes to the host process;
 * an opened view's result goes back to the host; pre-connect and the QR code pre-fetch leave the
 * plug-in at once; an unknown id is a parameter error that leaves it too.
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

    private void start(Bundle pay) {
        pay.putString("uin", "10001");
        pay.putString("skey", "SKEY1");
        pay.putParcelable("_dorrario_payresult_receiver", host);
        Intent intent = new Intent().putExtra("DorraRioExtra.PayBridge.PayBundle", pay)
                .putExtra("DorraRioExtra.Account.Uin", "10001")
                .putExtra("DorraRioExtra.Account.NickName", "Ann")
                .putExtra("DorraRioExtra.MQQ.Receiver", mqq);
        Robolectric.buildService(DorraRioPluginService.class, intent).create().startCommand(0, 1);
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
    public void watchPayCodeHandsTheAnswerToTheHostProcessAndLeaves() {
        BackendStub.start();
        int before = QWalletPluginProxyActivity.sEnterDorraRioPluginCount;
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 15);
        pay.putString("skey_type", "2");
        pay.putSerializable("map", new HashMap<String, String>());
        start(pay);
        await(() -> !toHost.isEmpty());
        assertEquals(before, QWalletPluginProxyActivity.sEnterDorraRioPluginCount);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void openViewAnswersTheHostUnderTheViewsResult() {
        BackendStub.start();
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 22);
        pay.putString("_dorrario_payparams_tag", "balance");
        pay.putBundle("_dorrario_payparams_data", new Bundle());
        start(pay);
        await(() -> !heard.isEmpty());
        assertTrue(heard.get(0).startsWith("0 "));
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
