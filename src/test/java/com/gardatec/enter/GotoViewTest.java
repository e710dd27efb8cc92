package com.gardatec.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;

import com.gardatec.android.qqplugin.activity.BindBankActivity;
import com.gardatec.android.qqplugin.activity.ChangePassActivity;
import com.gardatec.android.qqplugin.activity.FingerPaySettingActivity;
import com.gardatec.android.qqplugin.activity.QrcodePayActivity;
import com.gardatec.android.qqplugin.pay.NoPassVerifyActivity;
import com.gardatec.android.qqplugin.activity.DepositStartActivity;
import com.gardatec.android.qqplugin.activity.GrapHbActivity;
import com.gardatec.android.qqplugin.activity.HbDetailActivity;
import com.gardatec.android.qqplugin.activity.HbListActivity;
import com.gardatec.android.qqplugin.activity.IdVerifyActivity;
import com.gardatec.android.qqplugin.activity.MyBalanceActivity;
import com.gardatec.android.qqplugin.activity.PassVerifyActivity;
import com.gardatec.android.qqplugin.activity.PayActivity;
import com.gardatec.android.qqplugin.activity.PsdMgrActivity;
import com.gardatec.android.qqplugin.activity.ResetPassBridgeActivity;
import com.gardatec.android.qqplugin.activity.TransferOrderActivity;
import com.gardatec.android.qqplugin.activity.UnBindRemindActivity;
import com.gardatec.android.qqplugin.activity.WearVerifyActivity;
import com.gardatec.android.qqplugin.activity.WithdrawActivity;
import com.gardatec.android.qqplugin.pay.FriendPayActivity;
import com.gardatec.android.qqplugin.util.ConfigManager;
import com.gardatec.android.qqplugin.util.LocalBroadcaster;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;
import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.activity.PassVerifyPasswordTest;
import com.gardatec.sdk.activity.QrcodeHbActivity;
import com.gardatec.sdk.util.Constants;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.pluginsdk.PluginService;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's gotoView, one tag each: the screen it opens or the request it makes and its answer. */
@RunWith(RobolectricTestRunner.class)
public class GotoViewTest {
    private static final String UIN = "40001";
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

    private void view(String tag, String extraData) {
        Bundle b = new Bundle();
        b.putString("extra_data", extraData);
        api.gotoView(host, tag, UIN, "nick", "SKEY", "2", b, receiver);
    }

    private Intent opened(Class<?> screen) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(UIN, next.getStringExtra("uin"));
        return next;
    }

    private JSONObject answer(int code) throws Exception {
        for (int i = 0; i < 100 && codes.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(code, (int) codes.get(0));
        String data = bundles.get(0) == null ? null : bundles.get(0).getString("retdata");
        return data == null ? new JSONObject() : new JSONObject(data);
    }

    /** A red packet packed for UIN through sendHb: its listid (the packet's pay order). */
    private String packHb() throws Exception {
        view("sendHb", "{\"total_amount\":\"300\",\"total_num\":\"3\",\"channel\":\"1\",\"wishing\":\"hi\"}");
        String listid = answer(0).getString("listid");
        codes.clear();
        bundles.clear();
        return listid;
    }

    @Test
    public void balance() throws Exception {
        view("balance", "{}");
        answer(0);
        opened(MyBalanceActivity.class);
    }

    @Test
    public void bindCardVerify() {
        view("bindCardVerify", "{\"showIDCardVerify\":\"1\"}");
        Intent i = opened(BindBankActivity.class);
        assertTrue(i.getBooleanExtra("IsShiMing", false));
        assertTrue(i.getBooleanExtra("IsIdVerifyValid", false));
    }

    @Test
    public void bindNewCard() {
        view("bindNewCard", "{\"prefillUserInfo\":\"P\"}");
        assertEquals("P", opened(BindBankActivity.class).getStringExtra("prefillUserInfo"));
    }

    @Test
    public void checkPsw() {
        view("checkPsw", "{}");
        opened(PassVerifyActivity.class);
    }

    @Test
    public void deleteCardConform() {
        view("deleteCardConform", "{\"bank_name\":\"CMB\",\"card_tail\":\"1234\",\"bind_serial\":\"S1\"}");
        Intent i = opened(UnBindRemindActivity.class);
        assertEquals("1234", i.getStringExtra("cardTail"));
        assertEquals("S1", i.getStringExtra("bankSerial"));
    }

    @Test
    public void deposit() {
        view("deposit", "{}");
        opened(DepositStartActivity.class);
    }

    @Test
    public void findPsw() {
        view("findPsw", "{}");
        assertTrue(opened(ResetPassBridgeActivity.class).getBooleanExtra("forget_pass", false));
    }

    @Test
    public void goldmsgClose() throws Exception {
        host.getSharedPreferences("qb_tenpay_gold_scene_" + UIN, 0).edit().putInt("gold_scene", 2).commit();
        backend.state.put("g.gm.open." + UIN, "2");
        view("goldmsg_close", "{}");
        answer(0);
        assertFalse(backend.state.containsKey("g.gm.open." + UIN));
        assertEquals(0, host.getSharedPreferences("qb_tenpay_gold_scene_" + UIN, 0).getInt("gold_scene", 0));
    }

    @Test
    public void goldmsgIsNopass() throws Exception {
        view("goldmsg_is_nopass", "{}");
        answer(0);
        assertFalse(bundles.get(0).getBoolean("gold_msg_nopass", true));
    }

    @Test
    public void payCodeTransferQrcodeAndTouchPayManageOpenTheBuiltScreens() {
        view("payCode", "{\"entry\":\"3\"}");
        assertEquals("3", opened(QrcodePayActivity.class).getStringExtra("entry"));
        view("transferqrcode", "{}");
        assertEquals(1, opened(QrcodePayActivity.class).getIntExtra("view_state", 0));
        view("touchPayManage", "{}");
        opened(FingerPaySettingActivity.class);
    }

    @Test
    public void goldmsgOpenOpensTheNoPasswordScreen() {
        view("goldmsg_open", "{}");
        opened(NoPassVerifyActivity.class);
    }

    @Test
    public void goldmsgOpenWithAReturnUrlBindsACard() {
        view("goldmsg_open", "{\"returl\":\"https://wallet.example/x?scene=3&query_type=1\"}");
        Intent i = opened(BindBankActivity.class);
        assertEquals(1, i.getIntExtra("goldmsg_bind_from_where", 0));
        assertEquals("3", i.getStringExtra("scene"));
    }

    @Test
    public void goldmsgPayWhileOpenIsUnpaid() throws Exception {
        host.getSharedPreferences("qb_tenpay_gold_scene_" + UIN, 0).edit().putInt("gold_scene", 2).commit();
        backend.state.put("g.gm.open." + UIN, "2");
        backend.state.put("g.gm.cn." + UIN, "cnGm");
        Bundle b = new Bundle();
        b.putString("price", "100");
        PluginService service = Robolectric.buildService(PluginService.class).create().get();
        api.gotoView(host, "goldmsg_pay", UIN, "nick", "SKEY", "2", b, receiver, service);
        answer(-1);
        assertEquals("66200050", new JSONObject(bundles.get(0).getString("retmsg")).getString("retcode"));
    }

    @Test
    public void graphb() {
        view("graphb", "{\"listid\":\"L1\",\"channel\":1}");
        assertEquals("L1", opened(GrapHbActivity.class).getStringExtra("listid"));
    }

    @Test
    public void graphbSilentlyGrabsOneShareOfAPaidPacket() throws Exception {
        String listid = packHb();
        backend.setPaid(listid, true);
        backend.state.put("f.balance." + UIN, 0L);
        view("graphb", "{\"listid\":\"" + listid + "\",\"channel\":1024,\"silence_grap\":1}");
        JSONObject o = answer(0);
        assertEquals(100, o.getJSONObject("recv_object").getLong("amount"));
        assertEquals("hi", o.getJSONObject("send_object").getString("wishing"));
        assertEquals(1024, o.getJSONObject("send_object").getInt("channel"));
    }

    @Test
    public void graphbOfAMerchantPacket() {
        view("graphb", "{\"listid\":\"L2\",\"channel\":2}");
        assertEquals(2, opened(GrapHbActivity.class).getIntExtra("channel", 0));
    }

    @Test
    public void idCardVerifyOpensTheCheckForAnAccountNotYetVerified() throws Exception {
        view("idCardVerify", "{}");
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(IdVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_out", false));
    }

    @Test
    public void pswManage() {
        view("pswManage", "{}");
        opened(PsdMgrActivity.class);
    }

    @Test
    public void modifyPsw() {
        view("modifyPsw", "{}");
        assertTrue(opened(ChangePassActivity.class).getBooleanExtra("fromH5", false));
    }

    @Test
    public void openEmbelUrl() {
        view("openEmbelUrl", "{\"url\":\"mqqapi://bindCardVerify\"}");
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(BindBankActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void openEmbelUrlOfAWebPageOpensTheHostsBrowser() {
        view("openEmbelUrl", "{\"url\":\"https://wallet.example/help\"}");
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(QQBrowserActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://wallet.example/help", i.getStringExtra("url"));
    }

    @Test
    public void payByFriendConfirm() {
        view("payByFriendConfirm", "{\"token_id\":\"T1\"}");
        assertTrue(opened(FriendPayActivity.class).getBooleanExtra("from_out", false));
    }

    /** The push broadcasts that the plug-in sends from now on. */
    private List<Intent> pushMsgsHeard() {
        List<Intent> got = new ArrayList<>();
        LocalBroadcaster.getInstance(host).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                got.add(i);
            }
        }, new android.content.IntentFilter(Constants.ACTION_PUSH_MSG));
        return got;
    }

    @Test
    public void pushMsg() throws Exception {
        List<Intent> got = pushMsgsHeard();
        view("pushMsg", "{\"msg\":\"m\"}");
        answer(0);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"msg\":\"m\"}", got.get(0).getStringExtra("extra_data"));
    }

    @Test
    public void pushMsgWithoutAReceiverIsStillBroadcast() {
        List<Intent> got = pushMsgsHeard();
        Bundle b = new Bundle();
        b.putString("extra_data", "{\"msg\":\"m\"}");
        api.gotoView(host, "pushMsg", UIN, "nick", "SKEY", "2", b, null);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"msg\":\"m\"}", got.get(0).getStringExtra("extra_data"));
    }

    @Test
    public void qpayCertTellsWhetherTheCertificateIsHere() throws Exception {
        CertUtil store = CertUtil.getInstance(host);
        store.createCsr(UIN);
        store.importCert("cnA", "CRT");
        view("qpayCert", "{\"if_type\":3,\"cert_id\":\"cnA\"}");
        assertEquals(1, new JSONObject(bundles.get(0).getString("retdata")).getInt("isCertExist"));
    }

    @Test
    public void qpayCertDeletesTheCertificate() throws Exception {
        CertUtil store = CertUtil.getInstance(host);
        store.createCsr(UIN);
        store.importCert("cnB", "CRT");
        view("qpayCert", "{\"if_type\":2,\"cert_id\":\"cnB\"}");
        assertEquals(0, (int) codes.get(0));
        assertFalse(store.isCertExist("cnB"));
    }

    @Test
    public void qpayHbShare() throws Exception {
        String listid = packHb();
        view("qpay_hb_share", "{\"listid\":\"" + listid + "\"}");
        assertTrue(answer(0).getString("share_url").endsWith(listid));
    }

    @Test
    public void qrcodeHb() {
        view("qrcodeHb", "{\"qrData\":\"[{\\\"wishing\\\":\\\"hi\\\",\\\"total_num\\\":\\\"3\\\",\\\"send_listid\\\":\\\"L1\\\"}]\"}");
        Intent i = opened(QrcodeHbActivity.class);
        assertTrue(i.getStringExtra("qrData").contains("L1"));
    }

    @Test
    public void qrcodeHbCallbackOfAnUnpaidPacketIsRefused() throws Exception {
        String listid = packHb();
        view("qrcodeHbCallback", "{\"channel\":\"2048\",\"sp_data\":\"" + listid + "\"}");
        answer(66200005);
        Object listed = backend.state.get("b.qrhb." + UIN);
        assertTrue(listed == null || ((List<?>) listed).isEmpty());
    }

    @Test
    public void qrcodeHbCallbackOfAPaidPacketListsIt() throws Exception {
        String listid = packHb();
        backend.setPaid(listid, true);
        view("qrcodeHbCallback", "{\"channel\":\"2048\",\"sp_data\":\"" + listid + "\"}");
        assertEquals(listid, answer(0).getJSONArray("qr_list").getJSONObject(0).getString("send_listid"));
    }

    @Test
    public void redgiftDetail() {
        view("redgiftDetail", "{\"listid\":\"L3\",\"grouptype\":1}");
        Intent i = opened(HbDetailActivity.class);
        assertEquals("L3", i.getStringExtra("listid"));
        assertEquals(1, i.getIntExtra("grouptype", -1));
    }

    @Test
    public void redgiftDetailThroughTheHostsServiceAnswersThePacket() throws Exception {
        String listid = packHb();
        Bundle b = new Bundle();
        b.putString("extra_data", "{\"listid\":\"" + listid + "\"}");
        api.gotoView(host, "redgiftDetail", UIN, "nick", "SKEY", "2", b, receiver, Robolectric.buildService(PluginService.class).create().get());
        assertEquals("hi", answer(0).getJSONObject("send_object").getString("wishing"));
    }

    @Test
    public void redgiftRecord() {
        view("redgiftRecord", "{\"tab_index\":\"1\"}");
        assertEquals("1", opened(HbListActivity.class).getStringExtra("tab_index"));
    }

    @Test
    public void rewardTransferInput() {
        view("rewardTransferInput", "{}");
        assertEquals("rewardTransferInput", opened(TransferOrderActivity.class).getStringExtra("viewTag"));
    }

    @Test
    public void sendHbPacksAnUnpaidPacket() throws Exception {
        view("sendHb", "{\"total_amount\":\"300\",\"total_num\":\"3\",\"channel\":\"1\"}");
        JSONObject o = answer(0);
        assertEquals("0", o.getString("pay_state"));
        assertEquals("300", o.getString("total_amount"));
    }

    @Test
    public void sendHbCallbackOfEachChannelRefusesAnUnpaidPacketAndConfirmsAPaidOne() throws Exception {
        String listid = packHb();
        for (String channel : new String[] {"1", "128", "256", "512"}) {
            view("sendHbCallback", "{\"channel\":\"" + channel + "\",\"sp_data\":\"" + listid + "\"}");
            answer(66200005);
            codes.clear();
            bundles.clear();
        }
        backend.setPaid(listid, true);
        view("sendHbCallback", "{\"channel\":\"512\",\"sp_data\":\"" + listid + "\"}");
        assertEquals(listid, answer(0).getString("listid"));
    }

    @Test
    public void showWearPayAuthor() {
        view("showWearPayAuthor", "{}");
        opened(WearVerifyActivity.class);
    }

    @Test
    public void transferInforOpensThePayOfTheTransfer() throws Exception {
        view("transferInfor", "{\"PayeeUin\":\"40002\",\"PayeeNick\":\"bob\",\"Amout\":\"100\",\"Memo\":\"m\"}");
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("token_id").startsWith("tr"));
    }

    @Test
    public void transferPush() throws Exception {
        view("transferPush", "{\"TargetUin\":\"40002\",\"PayeeNick\":\"bob\",\"pay_status\":\"1\"}");
        assertEquals("40002", answer(0).getString("to_uin"));
    }

    @Test
    public void transferqrcodeShowsAReceiveCodeThatVerifyqrcodeAnswers() throws Exception {
        view("transferqrcode", "{}");
        QrcodePayActivity a = Robolectric.buildActivity(QrcodePayActivity.class, opened(QrcodePayActivity.class)).setup().get();
        PassVerifyPasswordTest.idleUntil(() -> ConfigManager.getAuthCodeCache(a, UIN) != null);
        java.util.function.Function<String, View> v = name -> a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
        assertEquals(View.GONE, v.apply("pay_layout").getVisibility());
        assertNotNull(v.apply("trans_qrcode").getBackground());
        String code = new JSONObject(ConfigManager.getAuthCodeCache(a, UIN)).getString("auth_code");
        view("verifyqrcode", "{\"auth_code\":\"" + code + "\"}");
        assertEquals(UIN, answer(0).getString("payee_uin"));
    }

    @Test
    public void verifyqrcodeOfAnUnknownCode() throws Exception {
        view("verifyqrcode", "{\"auth_code\":\"nope\"}");
        answer(66200003);
    }

    @Test
    public void withdraw() {
        view("withdraw", "{}");
        opened(WithdrawActivity.class);
    }
}
