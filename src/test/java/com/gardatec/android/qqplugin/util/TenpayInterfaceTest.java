package com.gardatec.android.qqplugin.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older host calls: the wallet's balance (asked once, then from the cache) and bad arguments. */
@RunWith(RobolectricTestRunner.class)
public class TenpayInterfaceTest {
    private BackendStub backend;
    private Activity host;
    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == 99999) return;
            codes.add(resultCode);
            bundles.add(resultData);
        }
    };

    @Before
    public void setUp() {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void awaitAnswers(int n) throws InterruptedException {
        for (int i = 0; i < 100 && codes.size() < n; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(n, codes.size());
    }

    private int walletRequests() {
        int n = 0;
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log) if (r.path.endsWith("/dorrario.cgi")) n++;
        }
        return n;
    }

    @Test
    public void balanceComesFromTheWalletThenFromTheCache() throws Exception {
        backend.state.put("f.balance.20001", 1234L);
        int before = walletRequests();
        TenpayInterface.requestData(host, "dorrario", "20001", "SKEY", "2", new Bundle(), receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        assertEquals("1234", new JSONObject(bundles.get(0).getString("retmsg")).getString("balance"));
        assertEquals(before + 1, walletRequests());

        TenpayInterface.requestData(host, "dorrario", "20001", "SKEY", "2", new Bundle(), receiver);
        awaitAnswers(2);
        assertEquals("1234", new JSONObject(bundles.get(1).getString("retmsg")).getString("balance"));
        assertEquals(before + 1, walletRequests());
    }

    @Test
    public void missingAccountOrTicketIsAParameterError() throws Exception {
        TenpayInterface.requestData(host, "dorrario", "", "SKEY", "2", new Bundle(), receiver);
        Bundle pay = new Bundle();
        pay.putString("uin", "20001");
        pay.putString("skey", "SKEY");
        pay.putString("skey_type", "4");
        TenpayInterface.gotoPay(host, pay, receiver);
        awaitAnswers(2);
        assertEquals(-101, (int) codes.get(0));
        assertEquals(-101, (int) codes.get(1));
        assertTrue(org.robolectric.Shadows.shadowOf(host).getNextStartedActivity() == null);
    }
    @Test
    public void transferMakesAnOrderThatStaysUnpaid() throws Exception {
        TenpayInterface.getTransInfo(host, "20001", "20002", "Bob", "150", "lunch", "1", "0", "0", 2, "",
                "SKEY", "2", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        JSONObject order = new JSONObject(bundles.get(0).getString("retdata"));
        assertEquals("150", order.getString("total_fee"));
        assertEquals("20002", order.getString("payee_uin"));
        assertFalse(backend.isPaid(order.getString("token_id")));

        TenpayInterface.getTransInfo(host, "20001", "20001", "Me", "150", "", "1", "0", "0", 2, "",
                "SKEY", "2", receiver);
        awaitAnswers(2);
        assertEquals(66200002, (int) codes.get(1));
        assertEquals("不能转账给自己", new JSONObject(bundles.get(1).getString("retmsg")).getString("err_msg"));
    }

    @Test
    public void scannedTransferCodeIsVerifiedAndAnUnknownOneRefused() throws Exception {
        String[] code = new String[1];
        com.gardatec.android.qqplugin.request.TransferUrlBuilder maker = new com.gardatec.android.qqplugin.request.TransferUrlBuilder();
        maker.setListener(new com.gardatec.android.qqplugin.request.PayCallback() {
            @Override
            public void onSuccess(String action, int type, JSONObject result) {
                code[0] = result.optString("auth_code");
            }

            @Override
            public void onFailure(String action, int type, JSONObject result) {
                code[0] = "";
            }
        });
        maker.dispatch(host, 1, new JSONObject().put("uin", "20003").put("type", "1").put("skey", "SKEY")
                .put("skey_type", "2").put("trans_fee", "500"), "20003", "", "0", null);
        for (int i = 0; i < 100 && code[0] == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(code[0], code[0].startsWith("QR"));

        TenpayInterface.sendVerifyQrcode(host, "20001", code[0], "SKEY", "2", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        JSONObject verified = new JSONObject(bundles.get(0).getString("retdata"));
        assertEquals("20003", verified.getString("payee_uin"));
        assertEquals("500", verified.getString("trans_fee"));

        TenpayInterface.sendVerifyQrcode(host, "20001", "QR-none", "SKEY", "2", receiver);
        awaitAnswers(2);
        assertEquals(66200003, (int) codes.get(1));
    }
    @Test
    public void redPacketGoesOutOnlyOnceItsOrderIsPaid() throws Exception {
        TenpayInterface.sendHb(host, "20001", "Alice", "1000", "2", "1", "恭喜发财", "20002", "1", "st", "1", "",
                "SKEY", "2", 1, "", "0", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        String listid = new JSONObject(bundles.get(0).getString("retdata")).getString("listid");
        assertEquals("恭喜发财", new JSONObject(bundles.get(0).getString("retdata")).getString("wishing"));
        assertFalse(backend.isPaid(listid));

        TenpayInterface.sendConfirm(host, "20001", "1", listid, "SKEY", "2", receiver);
        awaitAnswers(2);
        assertEquals(66200005, (int) codes.get(1));

        backend.setPaid(listid, true);
        TenpayInterface.sendConfirm(host, "20001", "1", listid, "SKEY", "2", receiver);
        awaitAnswers(3);
        assertEquals(0, (int) codes.get(2));
        assertEquals(listid, new JSONObject(bundles.get(2).getString("retdata")).getString("listid"));
    }
    @Test
    public void idCardVerifyAsksTheWalletThenOpensTheVerifyScreen() throws Exception {
        TenpayInterface.gotoView(host, "idCardVerify", "20004", "nick", "SKEY", "2", new Bundle(), receiver);
        android.content.Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        }
        assertEquals("com.gardatec.android.qqplugin.activity.IdVerifyActivity", next.getComponent().getClassName());
        assertEquals("20004", next.getStringExtra("uin"));
        assertTrue(next.getBooleanExtra("from_out", false));
    }

    @Test
    public void aPackedRedPacketIsSharedAndAnUnknownOneRefused() throws Exception {
        TenpayInterface.sendHb(host, "20001", "Alice", "600", "3", "1", "新年快乐", "", "2", "st", "1", "",
                "SKEY", "2", 1, "group1", "0", receiver);
        awaitAnswers(1);
        String listid = new JSONObject(bundles.get(0).getString("retdata")).getString("listid");
        Bundle share = new Bundle();
        share.putString("extra_data", new JSONObject().put("listid", listid).put("send_uin", "20001").toString());
        TenpayInterface.gotoView(host, "qpay_hb_share", "20001", "Alice", "SKEY", "2", share, receiver);
        awaitAnswers(2);
        assertEquals(0, (int) codes.get(1));
        assertTrue(new JSONObject(bundles.get(1).getString("retdata")).getString("share_url").endsWith(listid));

        share.putString("extra_data", new JSONObject().put("listid", "hb-none").toString());
        TenpayInterface.gotoView(host, "qpay_hb_share", "20001", "Alice", "SKEY", "2", share, receiver);
        awaitAnswers(3);
        assertEquals(66200006, (int) codes.get(2));
    }

    @Test
    public void eachScreenTagOpensADeclaredScreenThatStarts() throws Exception {
        String[] tags = {"balance", "redgiftRecord", "payCode", "transferqrcode", "showCard", "pswManage", "modifyPsw",
                "bindNewCard", "bindCardVerify", "checkPsw", "findPsw", "touchPayManage", "withdraw", "graphb",
                "redgiftDetail", "showWearPayAuthor", "rewardTransferInput"};
        for (String tag : tags) {
            Bundle extra = new Bundle();
            extra.putString("extra_data", "{\"listid\":\"L1\"}");
            TenpayInterface.gotoView(host, tag, "20001", "nick", "SKEY", "2", extra, receiver);
            android.content.Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
            assertTrue(tag, next != null && host.getPackageManager().resolveActivity(next, 0) != null);
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            assertFalse(tag, screen.isFinishing());
        }
    }

    @Test
    public void aLinkOpensTheScreenItsHostNames() throws Exception {
        assertTrue(TenpayInterface.parseLinkUrl(host, "dorrario://transferInput?targetUin=20009", "20001", "SKEY", "2", receiver));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.dorrario.TransactionActivity", next.getComponent().getClassName());
        assertEquals("20009", new JSONObject(next.getStringExtra("extra_data")).getString("targetUin"));

        assertFalse(TenpayInterface.parseLinkUrl(host, "dorrario://bindCardVerify?showIDCardVerify=0", "20001", "SKEY", "2", receiver));
        next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.BindBankActivity", next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("IsIdVerifyValid", true));

        assertFalse(TenpayInterface.parseLinkUrl(host, "https://wallet.example/help", "20001", "SKEY", "2", receiver));
        next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("https://wallet.example/help", next.getStringExtra("url"));
    }

    @Test
    public void aPushedMessageReachesTheOpenScreens() throws Exception {
        String[] heard = new String[1];
        LocalBroadcast.getInstance(host).register(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                heard[0] = intent.getStringExtra("extra_data");
            }
        }, new android.content.IntentFilter("com.gardatec.android.qqplugin.PUSH"));
        Bundle push = new Bundle();
        push.putString("extra_data", "{\"pay_status\":\"1\",\"listid\":\"L7\"}");
        TenpayInterface.gotoView(host, "pushMsg", "20001", "nick", "SKEY", "2", push, receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        assertEquals("L7", new JSONObject(heard[0]).getString("listid"));
    }

    private Activity openScreen(String tag) throws Exception {
        Bundle extra = new Bundle();
        extra.putString("extra_data", "{\"listid\":\"L1\"}");
        TenpayInterface.gotoView(host, tag, "20001", "nick", "SKEY", "2", extra, receiver);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void closeTenpayClosesThePluginsScreensNotTheHosts() throws Exception {
        Activity passwords = openScreen("pswManage");
        // the red packet grab screen clears mExitEnable: it stays when the pay screens close
        Activity grab = openScreen("graphb");
        assertFalse(passwords.isFinishing());
        TenpayInterface.closeTenpay(host);
        ShadowLooper.idleMainLooper();
        assertTrue(passwords.isFinishing());
        assertFalse(grab.isFinishing());
        assertFalse(host.isFinishing());
    }

    @Test
    public void theDeviceGuidAndAppTheHostHandsOverGoWithTheRequests() throws Exception {
        Bundle info = new Bundle();
        info.putString("appid", "537");
        info.putByteArray("guid", new byte[] {0x0a, (byte) 0xbc, 0x01});
        TenpayInterface.setQQInfo(info);
        try {
            TenpayInterface.getTransInfo(host, "20001", "20002", "Bob", "150", "lunch", "1", "0", "0", 2, "",
                    "SKEY", "2", receiver);
            awaitAnswers(1);
            String sent = null;
            synchronized (backend.log) {
                for (BackendStub.Request r : backend.log) if (r.param("req_text") != null) sent = r.param("req_text");
            }
            assertTrue(sent, sent.contains("h_qq_guid=0ABC01&h_qq_appid=537"));
        } finally {
            IpcBridge.guid = "";
            IpcBridge.appId = "";
        }
    }

    @Test
    public void aTestServerTakesTheRequestsOnceTheHostNamesIt() throws Exception {
        String https = ApiConstants.secureHost, http = ApiConstants.host;
        String https2 = ApiConstants.secureFallbackHost, http2 = ApiConstants.fallbackHost;
        TenpayInterface.setTestEnv("sandbox.pay.example");
        try {
            TenpayInterface.requestData(host, "dorrario", "20077", "SKEY", "2", new Bundle(), receiver);
            awaitAnswers(1);
            BackendStub.Request last;
            synchronized (backend.log) {
                last = backend.log.get(backend.log.size() - 1);
            }
            assertEquals("sandbox.pay.example", last.host);
        } finally {
            ApiConstants.isDebugEnabled = false;
            ApiConstants.secureHost = https;
            ApiConstants.host = http;
            ApiConstants.secureFallbackHost = https2;
            ApiConstants.fallbackHost = http2;
        }
    }

    @Test
    public void qzoneRedPacketIsPackedAsAnUnpaidOrder() throws Exception {
        // The names and wishes go into req_text unescaped: the encoder's output must still make a URL.
        TenpayInterface.sendQZoneHb(host, "20001", "小明", "1", "恭喜 发财", "800", "SKEY", "2", "20002", "小红",
                "feed1", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        JSONObject packed = new JSONObject(bundles.get(0).getString("retdata"));
        assertEquals("800", packed.getString("total_amount"));
        assertEquals("恭喜 发财", packed.getString("wishing"));
        assertFalse(backend.isPaid(packed.getString("listid")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void transferPushReachesThePayee() throws Exception {
        TenpayInterface.sendTransPush(host, "20001", "Alice", "20002", "1", 2, "SKEY", "2", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        List<JSONObject> pushes = (List<JSONObject>) backend.state.get("e.pushes");
        JSONObject push = pushes.get(pushes.size() - 1);
        assertEquals("20002", push.getString("to_uin"));
        assertEquals("1", push.getString("pay_status"));
    }

    @Test
    public void walletInfoComesFromTheWallet() throws Exception {
        backend.state.put("f.balance.20005", 777L);
        TenpayInterface.getTenpayInfo(host, "20005", "SKEY", "2", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        assertEquals("777", new JSONObject(bundles.get(0).getString("retdata")).getString("balance"));
    }
}
