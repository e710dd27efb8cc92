package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayInterface;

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
import static org.robolectric.Shadows.shadowOf;

/** goldmsg_open: the pay password opens password-free gold message pay; without a card the bind-card screen is offered. */
@RunWith(RobolectricTestRunner.class)
public class NoPassVerifyActivityTest {
    private BackendStub backend;
    private Activity host;
    private final List<Integer> codes = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode != 99999) codes.add(resultCode);
        }
    };

    @Before
    public void setUp() {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private NoPassVerifyActivity open(String uin) throws Exception {
        Bundle b = new Bundle();
        b.putString("extra_data", new JSONObject().put("skip_confirm", "1").toString());
        TenpayInterface.gotoView(host, "goldmsg_open", uin, "nick", "SKEY", "2", b, receiver);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NoPassVerifyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NoPassVerifyActivity.class, intent).setup().get();
    }

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private void bindCard(String uin) throws Exception {
        backend.state.computeIfAbsent("f.cards." + uin, k -> new java.util.concurrent.CopyOnWriteArrayList<JSONObject>());
        ((List<JSONObject>) backend.state.get("f.cards." + uin)).add(new JSONObject().put("bind_serial", "b1"));
    }

    @Test
    public void thePayPasswordOpensNoPassPay() throws Exception {
        bindCard("50001");
        backend.state.put("f.passwd.50001", "135790");
        NoPassVerifyActivity a = open("50001");
        View root = a.findViewById(a.getResources().getIdentifier("root_layout", "id", a.getPackageName()));
        idleUntil(() -> root.getVisibility() == View.VISIBLE);
        assertTrue(a.sixPasswdMode);

        a.passwdEdit.setInputText("135790");
        idleUntil(() -> !codes.isEmpty());
        assertEquals(0, (int) codes.get(0));
        assertTrue(TenpayInterface.judgeGoldMsgIsOpen(host, "50001"));
        assertEquals(1, backend.state.get("g.gm.open.50001"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theKeyboardsDoneActionWithoutAKeyEventKeepsTheScreen() throws Exception {
        bindCard("50004");
        NoPassVerifyActivity a = open("50004");
        View root = a.findViewById(a.getResources().getIdentifier("root_layout", "id", a.getPackageName()));
        idleUntil(() -> root.getVisibility() == View.VISIBLE);
        a.passwdEdit.setInputText("135");
        a.passwdEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        assertEquals("135", a.passwdEdit.getInputText());
        assertTrue(codes.isEmpty());
    }

    @Test
    public void backGivesUpAndClosesTheScreen() throws Exception {
        bindCard("50005");
        NoPassVerifyActivity a = open("50005");
        View root = a.findViewById(a.getResources().getIdentifier("root_layout", "id", a.getPackageName()));
        idleUntil(() -> root.getVisibility() == View.VISIBLE);
        assertTrue(a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(-1, (int) codes.get(0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWrongPasswordAsksAgainAndNothingOpens() throws Exception {
        bindCard("50002");
        backend.state.put("f.passwd.50002", "135790");
        NoPassVerifyActivity a = open("50002");
        View root = a.findViewById(a.getResources().getIdentifier("root_layout", "id", a.getPackageName()));
        idleUntil(() -> root.getVisibility() == View.VISIBLE);
        a.passwdEdit.setInputText("111111");
        AlertDialog d = (AlertDialog) com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("支付密码错误");
        assertEquals("支付密码错误", shadowOf(d).getMessage().toString());
        assertEquals("", a.passwdEdit.getInputText());
        assertFalse(TenpayInterface.judgeGoldMsgIsOpen(host, "50002"));
        assertTrue(codes.isEmpty());
    }

    @Test
    public void withoutABoundCardTheBindCardScreenIsOffered() throws Exception {
        NoPassVerifyActivity a = open("50003");
        AlertDialog d = (AlertDialog) com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("去绑卡");
        assertEquals("去绑卡", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.BindBankActivity", bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("goldmsg_bind_from_where", 0));
        assertEquals("gold", bind.getStringExtra("scene"));
    }
}
