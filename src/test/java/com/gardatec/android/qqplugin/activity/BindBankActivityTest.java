package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.pay.NoPassVerifyActivity;
import com.gardatec.android.qqplugin.util.TenpayInterface;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;
import com.tencent.mobileqq.pluginsdk.PluginService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub;

import static com.gardatec.sdk.activity.PassVerifyPasswordTest.errorDialog;
import static com.gardatec.sdk.activity.PassVerifyPasswordTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a card from the host's gotoView (card, holder, ID, phone, the SMS code the back end sent,
 * then the new user's pay password) and the jobs that rest on a bound card and its password.
 */
@RunWith(RobolectricTestRunner.class)
public class BindBankActivityTest {
    private BackendStub backend;
    private Activity host;
    private IApiInterface api;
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
    public void setUp() throws Exception {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
    }

    private void view(String tag, String uin, String extraData) {
        Bundle b = new Bundle();
        b.putString("extra_data", extraData);
        api.gotoView(host, tag, uin, "nick", "SKEY", "2", b, receiver);
    }

    /** The intent of the screen next() brought up last. */
    private Intent started;

    /** The screen `from` started, up. */
    private <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static View v(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static void type(Activity a, String id, String text) {
        ((TextView) v(a, id)).setText(text);
    }

    /** The server's message in the dialog up over a. */
    private static String dialogText(Activity a) {
        return ((TextView) errorDialog().findViewById(a.getResources().getIdentifier("dialogText", "id", a.getPackageName()))).getText().toString();
    }

    private int answer() throws Exception {
        idleUntil(() -> !codes.isEmpty());
        return codes.get(0);
    }

    /** The card and holder's step, up to the SMS code step (the form filled but for what is null). */
    private BindBankActivity cardStep(String uin, String certNo) throws Exception {
        view("bindNewCard", uin, "{}");
        return fill(next(host, BindBankActivity.class), certNo);
    }

    /** The bind screen's form (the card, holder, ID but for a null one, phone), submitted. */
    private BindBankActivity fill(BindBankActivity a, String certNo) throws Exception {
        idleUntil(() -> a.mBinJson != null && !a.mAllBankList.isEmpty());
        type(a, "tenpay_bind_card_edit", "6225880112345678");
        type(a, "tenpay_bind_name_edit", "张三");
        if (certNo != null) type(a, "tenpay_bind_cert_edit", certNo);
        type(a, "tenpay_bind_phone_edit", "13800138000");
        v(a, "tenpay_bind_submit").performClick();
        return a;
    }

    /** bindNewCard through to the new user's pay password 123456; the host's answer is the first code. */
    private void bind(String uin) throws Exception {
        activate(cardStep(uin, "110101199001011234"), uin);
        codes.clear();
        bundles.clear();
    }

    /** The SMS code step and the new user's pay password 123456; the host hears 0. */
    private void activate(BindBankActivity a, String uin) throws Exception {
        idleUntil(() -> a.mRegisterPreObj != null);
        type(a, "tenpay_bind_verify_code_edit", (String) backend.state.get("f.sms." + uin));
        v(a, "tenpay_bind_verify_ok").performClick();
        ActivateTenpayAccount act = next(a, ActivateTenpayAccount.class);
        act.mPassEdit.setText("123456");
        idleUntil(() -> act.mRepeatLayout.getVisibility() == View.VISIBLE);
        act.mPassAgainEdit.setText("123456");
        idleUntil(act.mActivate2Btn::isEnabled);
        act.mActivate2Btn.performClick();
        assertEquals(0, answer());
    }

    @SuppressWarnings("unchecked")
    private JSONObject card(String uin) {
        return ((List<JSONObject>) backend.state.get("f.cards." + uin)).get(0);
    }

    @Test
    public void bindNewCardBindsTheCardOfItsBankAndSetsThePayPassword() throws Exception {
        bind("40501");
        assertEquals("123456", backend.state.get("f.passwd.40501"));
        assertEquals("招商银行", card("40501").getString("bank_name"));
        assertEquals("5678", card("40501").getString("card_tail"));
    }

    @Test
    public void anIncompleteFormAndAWrongSmsCodeGetTheirMessages() throws Exception {
        BindBankActivity a = cardStep("40502", null);
        assertEquals("请填写完整的卡号、姓名、证件号和手机号", ShadowToast.getTextOfLatestToast());
        type(a, "tenpay_bind_cert_edit", "110101199001011234");
        v(a, "tenpay_bind_submit").performClick();
        idleUntil(() -> a.mRegisterPreObj != null);
        type(a, "tenpay_bind_verify_code_edit", "000000");
        v(a, "tenpay_bind_verify_ok").performClick();
        com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("验证码错误");
        assertEquals("验证码错误", dialogText(a));
        assertTrue(backend.state.get("f.cards.40502") == null || ((List<?>) backend.state.get("f.cards.40502")).isEmpty());
    }

    @Test
    public void theBoundCardShowsWithItsBankInTheCardListAndTheDepositScreenAndADepositStaysUnpaid() throws Exception {
        bind("40503");
        Bundle b = new Bundle();
        b.putString("bind_serial", card("40503").getString("bind_serial"));
        TenpayInterface.gotoView(host, "showCard", "40503", "nick", "SKEY", "2", b, receiver);
        MyBankcardActivity list = next(host, MyBankcardActivity.class);
        idleUntil(() -> ((TextView) v(list, "tenpay_bankcard_bank_name")).length() > 0);
        assertEquals("招商银行", ((TextView) v(list, "tenpay_bankcard_bank_name")).getText().toString());

        view("deposit", "40503", "{}");
        DepositStartActivity d = next(host, DepositStartActivity.class);
        idleUntil(() -> d.mSelectedBank >= 0);
        assertEquals("招商银行(5678)", ((TextView) v(d, "tenpay_deposit_bank")).getText().toString());
        type(d, "tenpay_deposit_amount", "10.00");
        v(d, "tenpay_deposit_submit").performClick();
        com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("订单未支付");
        assertEquals("订单未支付", dialogText(d));
    }

    @Test
    public void modifyPswChangesThePasswordAndTheOldOneIsThenRefused() throws Exception {
        backend.state.put("f.passwd.40504", "111111");
        for (int round = 0; round < 2; round++) {
            view("modifyPsw", "40504", "{}");
            ChangePassActivity a = next(host, ChangePassActivity.class);
            type(a, "tenpay_change_pass_old", "111111");
            type(a, "tenpay_change_pass_new", "222222");
            type(a, "tenpay_change_pass_again", "222222");
            v(a, "tenpay_change_pass_ok").performClick();
            if (round == 0) {
                assertEquals(0, answer());
                assertEquals("222222", backend.state.get("f.passwd.40504"));
            } else {
                com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("原支付密码错误");
                assertEquals("原支付密码错误", dialogText(a));
            }
        }
    }

    @Test
    public void modifyPswSendsTheOldAndNewPasswordsEncryptedNotAsTyped() throws Exception {
        backend.state.put("f.passwd.40511", "111111");
        view("modifyPsw", "40511", "{}");
        ChangePassActivity a = next(host, ChangePassActivity.class);
        type(a, "tenpay_change_pass_old", "111111");
        type(a, "tenpay_change_pass_new", "222222");
        type(a, "tenpay_change_pass_again", "222222");
        v(a, "tenpay_change_pass_ok").performClick();
        assertEquals(0, answer());
        Map<String, String> sent = new HashMap<>();
        for (BackendStub.Request r : new ArrayList<>(backend.log))
            if (r.path.endsWith("modify_password.cgi"))
                for (String kv : r.param("req_text").split("&")) sent.put(kv.split("=")[0], kv.substring(kv.indexOf('=') + 1));
        assertTrue(sent.get("p"), sent.get("p").matches("\\d+F0D6C4CEE093903BFD05D6303A581B97E8442ABD111111"));
        assertTrue(sent.get("n_p"), sent.get("n_p").matches("\\d+F0D6C4CEE093903BFD05D6303A581B97E8442ABD222222"));
    }

    @Test
    public void findPswResetsThePasswordThroughTheCardCheck() throws Exception {
        bind("40505");
        view("findPsw", "40505", "{}");
        ResetPassBridgeActivity bridge = next(host, ResetPassBridgeActivity.class);
        BindBankActivity a = next(bridge, BindBankActivity.class);
        Intent toCard = started;
        idleUntil(() -> a.mBinJson != null && !a.mAllBankList.isEmpty() && a.mTrueName != null);
        type(a, "tenpay_bind_card_edit", "6225880112345678");
        type(a, "tenpay_bind_phone_edit", "13800138000");
        v(a, "tenpay_bind_submit").performClick();
        idleUntil(() -> a.mRegisterPreObj != null);
        type(a, "tenpay_bind_verify_code_edit", (String) backend.state.get("f.sms.40505"));
        v(a, "tenpay_bind_verify_ok").performClick();
        ResetPassActivity reset = next(a, ResetPassActivity.class);
        Intent toReset = started;
        type(reset, "tenpay_reset_pass_new", "654321");
        type(reset, "tenpay_reset_pass_again", "654321");
        v(reset, "tenpay_reset_pass_ok").performClick();
        idleUntil(reset::isFinishing);
        assertEquals("654321", backend.state.get("f.passwd.40505"));
        // each screen hands its RESULT_OK to the one under it
        shadowOf(a).receiveResult(toReset, Activity.RESULT_OK, null);
        shadowOf(bridge).receiveResult(toCard, Activity.RESULT_OK, null);
        assertEquals(0, answer());
    }

    @Test
    public void deleteCardConformUnbindsTheCardAndTellsTheHost() throws Exception {
        bind("40506");
        String serial = card("40506").getString("bind_serial");
        view("deleteCardConform", "40506", new JSONObject().put("bank_name", "招商银行").put("card_tail", "5678")
                .put("bank_type", "CMB").put("bind_serial", serial).toString());
        UnBindRemindActivity remind = next(host, UnBindRemindActivity.class);
        v(remind, "tenpay_unbind_go").performClick();
        UnbindBankActivity unbind = next(remind, UnbindBankActivity.class);
        type(unbind, "tenpay_unbind_pass", "123456");
        v(unbind, "tenpay_unbind_ok").performClick();
        assertEquals(0, answer());
        assertEquals(serial, bundles.get(0).getString("bind_serial"));
        assertTrue(((List<?>) backend.state.get("f.cards.40506")).isEmpty());
    }

    @Test
    public void theDepositNoticeBindsACardAsTheDepositDoesAndTellsTheHost() throws Exception {
        Intent notice = new Intent(host, BindRemindActivity.class).putExtra("uin", "40510").putExtra("qq_skey", "SKEY")
                .putExtra("qq_skey_type", "2").putExtra("receiver", receiver).putExtra("deposit_count", "10.00");
        BindRemindActivity remind = Robolectric.buildActivity(BindRemindActivity.class, notice).setup().get();
        v(remind, "next_btn").performClick();
        BindBankActivity a = next(remind, BindBankActivity.class);
        assertTrue(a.mIsFromDeposit);
        activate(fill(a, "110101199001011234"), "40510");
        assertEquals("5678", card("40510").getString("card_tail"));
    }

    private void goldPay(String uin) {
        Bundle b = new Bundle();
        b.putString("extra_data", "{\"price\":\"100\"}");
        api.gotoView(host, "goldmsg_pay", uin, "nick", "SKEY", "2", b, receiver, Robolectric.buildService(PluginService.class).create().get());
    }

    @Test
    public void goldmsgOpenThenIsNopassThenPayWithoutThePassword() throws Exception {
        bind("40507");
        view("goldmsg_open", "40507", "{\"skip_confirm\":\"1\"}");
        NoPassVerifyActivity open = next(host, NoPassVerifyActivity.class);
        idleUntil(() -> v(open, "root_layout").getVisibility() == View.VISIBLE);
        type(open, "six_passwd_edt", "123456");
        assertEquals(0, answer());
        codes.clear();
        view("goldmsg_is_nopass", "40507", "{}");
        answer();
        assertTrue(bundles.get(1).getBoolean("gold_msg_nopass"));
        codes.clear();
        goldPay("40507");
        // paid without the password screen: the no-password pay's answer (unpaid here)
        assertEquals(-1, answer());
        assertEquals("66200050", new JSONObject(bundles.get(2).getString("retmsg")).getString("retcode"));
    }

    @Test
    public void goldmsgPayBeforeOpeningOpensTheOpenScreen() throws Exception {
        goldPay("40508");
        NoPassVerifyActivity open = next(host, NoPassVerifyActivity.class);
        assertEquals("40508", open.getIntent().getStringExtra("uin"));
    }

    @Test
    public void showWearPayAuthorShowsTheWatchsName() throws Exception {
        Map<String, String> watch = new HashMap<>();
        watch.put("seqno", "9000000015");
        watch.put("devName", "小米手表");
        api.requestData(host, "watchPayCode", "40509", "SKEY", "2", watch, receiver);
        answer();
        Bundle b = new Bundle();
        b.putString("extra_data", "{}");
        b.putLong("seqno", 9000000015L);
        api.gotoView(host, "showWearPayAuthor", "40509", "nick", "SKEY", "2", b, receiver);
        WearVerifyActivity a = next(host, WearVerifyActivity.class);
        assertEquals("小米手表", ((TextView) v(a, "tenpay_wear_device")).getText().toString());
    }
}
