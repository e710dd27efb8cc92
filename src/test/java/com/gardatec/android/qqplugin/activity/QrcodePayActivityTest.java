package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;
import com.gardatec.sdk.activity.PassVerifyPasswordTest;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The pay code screen's password step: next turns on once the sixth digit is typed; the host's
 * pushMsg puts a payer's card on its collect-money side; opening the pay code asks for a card, or
 * with one the pay password installs the certificate and shows the code. */
@RunWith(RobolectricTestRunner.class)
public class QrcodePayActivityTest {

    @Test
    public void nextTurnsOnAtTheSixthDigit() {
        QrcodePayActivity a = Robolectric.buildActivity(QrcodePayActivity.class,
                new Intent().putExtra("uin", "10001")).setup().get();
        SixPasswdDialogEditText field = a.findViewById(a.getResources().getIdentifier("six_passwd_edit", "id", a.getPackageName()));
        Button next = a.findViewById(a.getResources().getIdentifier("next_button", "id", a.getPackageName()));
        next.setEnabled(false);
        field.setInputText("12345");
        assertFalse(next.isEnabled());
        field.setInputText("123456");
        assertTrue(next.isEnabled());
    }

    @Test
    public void nextTurnsOffAgainWhenADigitIsDeleted() {
        QrcodePayActivity a = Robolectric.buildActivity(QrcodePayActivity.class,
                new Intent().putExtra("uin", "10001")).setup().get();
        SixPasswdDialogEditText field = a.findViewById(id(a, "six_passwd_edit"));
        Button next = a.findViewById(id(a, "next_button"));
        field.setInputText("123456");
        assertTrue(next.isEnabled());
        field.setInputText("12345");
        assertFalse(next.isEnabled());
    }

    @Test
    public void hostPushShowsThePayerCard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        ResultReceiver none = new ResultReceiver(new Handler(Looper.getMainLooper()));
        QrcodePayActivity a = payCode(host, "10001", none);
        a.findViewById(id(a, "trans_tab")).performClick();

        Bundle push = new Bundle();
        push.putString("extra_data", "{\"from_uin\":\"20002\",\"from_name\":\"Payer\",\"pay_msg\":\"12.00\",\"pay_status\":1}");
        api.gotoView(host, "pushMsg", "10001", "nick", "SKEY", "2", push, none);
        ShadowLooper.idleMainLooper();
        LinearLayout cards = a.findViewById(id(a, "user_card_list"));
        assertEquals(View.VISIBLE, cards.getVisibility());
        View card = cards.getChildAt(0);
        assertEquals("Payer", ((TextView) card.findViewById(id(a, "qr_card_title"))).getText().toString());
        assertEquals("12.00", ((TextView) card.findViewById(id(a, "qr_card_amount"))).getText().toString());
        Button record = a.findViewById(id(a, "record_button"));
        assertEquals(View.GONE, record.getVisibility());

        push.putString("extra_data", "{\"from_uin\":\"20002\",\"pay_msg\":\"12.00\",\"pay_status\":3}");
        api.gotoView(host, "pushMsg", "10001", "nick", "SKEY", "2", push, none);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, record.getVisibility());
    }

    @Test
    public void payCodeWithoutACardAsksToBindOne() throws Exception {
        BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QrcodePayActivity a = payCode(host, "10002", new ResultReceiver(null));
        PassVerifyPasswordTest.idleUntil(() -> a.mUserAttr != 0);
        a.findViewById(id(a, "open_button")).performClick();
        PassVerifyPasswordTest.dialogWith("添加银行卡");
        TextView add = PassVerifyPasswordTest.errorDialog().findViewById(id(a, "dialogLeftBtn"));
        assertEquals("添加银行卡", add.getText().toString());
        add.performClick();
        assertEquals(BindBankActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payCodeWithACardInstallsTheCertificateAndShowsACodeThatRefreshRenews() throws Exception {
        BackendStub backend = BackendStub.start();
        List<JSONObject> cards = new ArrayList<>();
        cards.add(new JSONObject().put("bind_serial", "BS1").put("bank_type", "CMB").put("card_tail", "1234"));
        backend.state.put("f.cards.10003", cards);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Bundle> heard = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == 0) heard.add(resultData);
            }
        };
        QrcodePayActivity a = payCode(host, "10003", receiver);
        PassVerifyPasswordTest.idleUntil(() -> a.mUserAttr != 0);
        a.findViewById(id(a, "open_button")).performClick();
        PassVerifyPasswordTest.idleUntil(() -> a.pwdLayout.getVisibility() == View.VISIBLE);
        a.passwdEdit.setText("123456");
        a.nextButton.performClick();
        PassVerifyPasswordTest.idleUntil(() -> a.payCode != null);
        assertEquals(18, a.payCode.length()); // the back end's prefix and the code's 16 digits
        assertEquals(View.VISIBLE, a.showCodeLayout.getVisibility());
        assertEquals(View.GONE, a.guideLayout.getVisibility());
        String code = a.payCode;
        a.findViewById(id(a, "refresh_icon")).performClick();
        assertNotEquals(code, a.payCode);

        // the host's freshQrcode finds the certificate the screen installed and fetches its codes
        Map<String, String> params = new HashMap<>();
        params.put("uin", "10003");
        params.put("skey", "SKEY");
        params.put("skey_type", "2");
        ((IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface")).freshQrcode(host, params, true, receiver);
        PassVerifyPasswordTest.idleUntil(() -> !heard.isEmpty());
        assertEquals(10, heard.get(0).getInt("code_count"));
    }

    @Test
    public void theMerchantsEntryOpensTheirPage() throws Exception {
        BackendStub backend = BackendStub.start();
        List<JSONObject> cards = new ArrayList<>();
        cards.add(new JSONObject().put("bind_serial", "BS1").put("bank_type", "CMB").put("card_tail", "1234"));
        backend.state.put("f.cards.10004", cards);
        QrcodePayActivity a = payCode(Robolectric.buildActivity(Activity.class).setup().get(), "10004", new ResultReceiver(null));
        PassVerifyPasswordTest.idleUntil(() -> a.mUserAttr != 0);
        a.findViewById(id(a, "open_button")).performClick();
        PassVerifyPasswordTest.idleUntil(() -> a.pwdLayout.getVisibility() == View.VISIBLE);
        a.passwdEdit.setText("123456");
        a.nextButton.performClick();
        PassVerifyPasswordTest.idleUntil(() -> a.payCode != null);
        a.findViewById(id(a, "more_icon")).performClick();
        android.view.ViewGroup sheet = a.actionSheet.findViewById(android.R.id.content);
        ((android.view.ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick(); // 付款码支持商户
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreWebAppActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The pay code screen as the host's gotoView payCode opens it for uin. */
    private static QrcodePayActivity payCode(Activity host, String uin, ResultReceiver receiver) throws Exception {
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        Bundle open = new Bundle();
        open.putString("extra_data", "{\"entry\":\"1\"}");
        api.gotoView(host, "payCode", uin, "nick", "SKEY", "2", open, receiver);
        return Robolectric.buildActivity(QrcodePayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
