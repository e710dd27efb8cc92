package com.gardatec.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.activity.BindBankActivity;
import com.gardatec.android.qqplugin.activity.IdVerifyActivity;
import com.gardatec.android.qqplugin.activity.PayActivity;
import com.gardatec.android.qqplugin.activity.PsdMgrActivity;
import com.gardatec.android.qqplugin.pay.FriendPayActivity;
import com.gardatec.android.qqplugin.pay.FriendPayActivityTest;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;
import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.activity.QrcodeHbActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's calls into the pay SDK, loaded as the host loads it (com.gardatec.dex). */
@RunWith(RobolectricTestRunner.class)
public class ApiInterfaceTest {
    private BackendStub backend;
    private Activity host;
    private IApiInterface api;
    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == 99999) return; // the host's report lines
            codes.add(resultCode);
            bundles.add(resultData);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
    }

    private void awaitAnswers(int n) throws InterruptedException {
        for (int i = 0; i < 100 && codes.size() < n; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(n, codes.size());
    }

    private boolean served(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (backend.log) {
                for (BackendStub.Request r : backend.log) if (r.path.equals(path)) return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void order(String token, long fee) throws Exception {
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put(token, new JSONObject().put("total_fee", String.valueOf(fee)).put("desc", "goods"));
    }

    @Test
    public void getTenpayInfoAnswersTheWalletData() throws Exception {
        backend.state.put("f.balance.30001", 1234L);
        api.getTenpayInfo(host, "30001", "SKEY", "2", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        assertEquals("1234", new JSONObject(bundles.get(0).getString("retdata")).getString("balance"));
    }

    @Test
    public void gotoPayOpensThePayScreenWithTheOrder() {
        Bundle b = new Bundle();
        b.putString("uin", "30002");
        b.putString("skey", "SKEY");
        b.putString("token_id", "T1");
        api.gotoPay(host, b, receiver);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("token_id"));
        assertEquals("SKEY", next.getStringExtra("qq_skey"));
    }

    @Test
    public void gotoPayWithoutAnOrderIsRefused() throws Exception {
        Bundle b = new Bundle();
        b.putString("uin", "30002");
        api.gotoPay(host, b, receiver);
        awaitAnswers(1);
        assertEquals(-101, (int) codes.get(0));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void sendFriendPayRequestHandsTheOrderToTheFriends() throws Exception {
        order("T2", 500);
        ((ApiInterface) api).sendFriendPayRequest(host, "T2", "30003", "SKEY", "2", Arrays.asList("10002", "10003"), "pay for me", receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        JSONObject answer = new JSONObject(bundles.get(0).getString("retdata"));
        assertEquals(2, answer.getInt("payer_num"));
        // the second friend opens the request the host hands on: the order, to pay
        Bundle b = new Bundle();
        b.putString("extra_data", new JSONObject().put("pfa_req", answer.getString("pfa_req")).put("token_id", "T2").toString());
        api.gotoView(host, "payByFriendConfirm", "10003", "nick", "SKEY", "2", b, receiver);
        FriendPayActivity page = FriendPayActivityTest.shown(shadowOf(host).getNextStartedActivity());
        assertEquals("goods", ((TextView) page.findViewById(page.getResources().getIdentifier("product_txt", "id", page.getPackageName()))).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(page.getResources().getIdentifier("friendpay_payer_confirm", "id", page.getPackageName())).getVisibility());
    }

    @Test
    public void requestDataFirstAnswersTheUserType() throws Exception {
        BalanceCache.getInstance().clear();
        api.requestData(host, "dorrario", "30010", "SKEY", "2", new HashMap(), receiver);
        awaitAnswers(1);
        assertEquals("1", new JSONObject(bundles.get(0).getString("retmsg")).getString("user_type"));
    }

    @Test
    public void requestDataAnswersTheTouchPayState() throws Exception {
        host.getSharedPreferences("qb_tenpay_fp_30004", 0).edit().putInt("fp_open_id", 3).putString("fp_cid", "C").commit();
        api.requestData(host, "touchPayCheck", "30004", "SKEY", "2", new HashMap(), receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        assertTrue(bundles.get(0).getBoolean("touch_pay_open"));
    }

    @Test
    public void pregetQrcodeFetchesPayCodesForTheCertificate() throws Exception {
        CertUtil store = CertUtil.getInstance(host);
        store.createCsr("30005");
        store.importCert("cn30005", "CRT");
        host.getSharedPreferences("qb_tenpay_pay_30005", 0).edit().putString("qrcode_pay_cid", "cn30005").commit();
        Map<String, String> params = new HashMap<>();
        params.put("uin", "30005");
        params.put("skey", "SKEY");
        params.put("skey_type", "2");
        api.pregetQrcode(host, params, receiver);
        awaitAnswers(1);
        assertEquals(0, (int) codes.get(0));
        assertEquals(10, bundles.get(0).getInt("code_count"));
        assertEquals(10, store.getTokenCount("cn30005"));
    }

    @Test
    public void freshQrcodeRefillsPayCodesThatPregetLeavesAlone() throws Exception {
        CertUtil store = CertUtil.getInstance(host);
        store.createCsr("30008");
        store.importCert("cn30008", "CRT");
        host.getSharedPreferences("qb_tenpay_pay_30008", 0).edit().putString("qrcode_pay_cid", "cn30008").commit();
        store.setToken("cn30008", "111111|222222");
        Map<String, String> params = new HashMap<>();
        params.put("uin", "30008");
        params.put("skey", "SKEY");
        params.put("skey_type", "2");
        api.pregetQrcode(host, params, receiver);
        api.freshQrcode(host, params, true, receiver);
        awaitAnswers(1);
        assertEquals(10, bundles.get(0).getInt("code_count"));
        // one set of ten codes handed out: by freshQrcode only
        assertEquals(10L, ((Number) backend.state.get("b.codes.cn30008")).longValue());
    }

    @Test
    public void preConnectOpensBothPreLinkPages() throws Exception {
        api.preConnect(host, "30006");
        assertTrue(served("/cgi-bin/misc/myun_pre_link.cgi"));
        assertTrue(served("/cgi-bin/misc/mqq_pre_link.cgi"));
    }

    @Test
    public void preNetLinkOpensEachLinkGiven() throws Exception {
        api.preNetLink(host, new JSONObject("{\"links\":[\"https://wallet.example/cgi-bin/misc/mqq_pre_link.cgi?from=net\"]}"), receiver);
        boolean seen = false;
        for (int i = 0; i < 100 && !seen; i++) {
            synchronized (backend.log) {
                for (BackendStub.Request r : backend.log) seen |= "net".equals(r.param("from"));
            }
            Thread.sleep(50);
        }
        assertTrue(seen);
    }

    @Test
    public void parseLinkUrlOpensCardBindingForItsHost() {
        assertFalse(api.parseLinkUrl(host, "mqqapi://bindCardVerify?showIDCardVerify=0", "30007", "SKEY", "0", receiver));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BindBankActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IsShiMing", false));
        assertFalse(next.getBooleanExtra("IsIdVerifyValid", true));
        assertEquals("SKEY", next.getStringExtra("skey"));
    }

    @Test
    public void parseLinkUrlOpensTheIdCheckForTheAccount() {
        api.parseLinkUrl(host, "mqqapi://idCardVerify", "30011", "SKEY", "2", receiver);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("30011", next.getStringExtra("uin"));
        IdVerifyActivity check = Robolectric.buildActivity(IdVerifyActivity.class, next).setup().get();
        assertFalse(((TextView) check.findViewById(check.getResources().getIdentifier("id_verify_title", "id", check.getPackageName()))).getText().toString().isEmpty());
    }

    @Test
    public void parseLinkUrlOpensALinkWithoutAHostInTheBrowser() {
        assertFalse(api.parseLinkUrl(host, "tel:10086", "30011", "SKEY", "2", receiver));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.QQBrowserActivity", next.getComponent().getClassName());
        assertEquals("tel:10086", next.getStringExtra("url"));
    }

    @Test
    public void setQQInfosAppIdAndGuidGoWithTheNextRequest() throws Exception {
        Bundle b = new Bundle();
        b.putString("appid", "537");
        b.putByteArray("guid", new byte[] { 0x0A, -1 });
        api.setQQInfo(host, b);
        api.getTenpayInfo(host, "30012", "SKEY", "2", receiver);
        awaitAnswers(1);
        String sent = "";
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log) if (r.param("req_text", "").contains("uin=30012&")) sent = "&" + r.param("req_text") + "&";
        }
        assertTrue(sent.contains("&h_qq_appid=537&"));
        assertTrue(sent.contains("&h_qq_guid=0AFF&"));
    }

    @Test
    public void closeTenpayClosesTheOpenPayScreens() {
        Bundle params = new Bundle();
        params.putString("extra_data", "{\"qrData\":\"[{\\\"wishing\\\":\\\"hi\\\",\\\"send_listid\\\":\\\"L1\\\"}]\"}");
        api.gotoView(host, "qrcodeHb", "10001", "nick", "SKEY", "2", params, receiver);
        Activity screen = Robolectric.buildActivity(QrcodeHbActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // and a screen of the plug-in (the password settings)
        api.gotoView(host, "pswManage", "10001", "nick", "SKEY", "2", params, receiver);
        Activity passwords = Robolectric.buildActivity(PsdMgrActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // and a pay screen (on pay.BaseActivity2)
        api.gotoView(host, "payByFriendConfirm", "10001", "nick", "SKEY", "2", params, receiver);
        Activity friendPay = Robolectric.buildActivity(FriendPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertFalse(screen.isFinishing());
        api.closeTenpay(host);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertTrue(passwords.isFinishing());
        assertTrue(friendPay.isFinishing());
        assertFalse(host.isFinishing());
    }
}
