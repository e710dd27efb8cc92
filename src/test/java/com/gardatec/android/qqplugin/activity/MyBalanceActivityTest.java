package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.BalanceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance page asks the wallet for the account's balance and shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceActivityTest {

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    public void showsTheWalletsBalance() throws Exception {
        BackendStub.start().state.put("f.balance.20401", 1234L);
        BalanceCache.getInstance().clear();
        Intent intent = new Intent().putExtra("uin", "20401").putExtra("qq_skey", "SKEYBAL");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"12.34".equals(text(a, "balance_text")); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("12.34", text(a, "balance_text"));
    }

    @Test
    public void withdrawAsksTheBackEndWithTheWalletsKey() throws Exception {
        BackendStub backend = BackendStub.start();
        backend.state.put("f.balance.20403", 500L);
        BalanceCache.getInstance().clear();
        Intent intent = new Intent().putExtra("uin", "20403").putExtra("qq_skey", "SKEYBAL");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class, intent).setup().get();
        View withdraw = a.findViewById(a.getResources().getIdentifier("withdraw_button", "id", a.getPackageName()));
        PayActivityTest.await(withdraw::isEnabled);
        withdraw.performClick();
        PayActivityTest.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("banks_info").contains("\"balance\":\"500\""));
        BackendStub.Request sent = null;
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log) if (r.path.endsWith("dorrario_itg_authen.cgi")) sent = r;
        }
        assertEquals(backend.state.get("f.wskey.20403"), sent.param("skey"));
    }

    @Test
    public void depositOpensTheDepositScreenWithTheCardsToChargeFrom() throws Exception {
        BackendStub backend = BackendStub.start();
        java.util.List<org.json.JSONObject> cards = new java.util.concurrent.CopyOnWriteArrayList<>();
        cards.add(new org.json.JSONObject().put("bind_serial", "BS92").put("bank_name", "工商银行").put("card_tail", "7777"));
        backend.state.put("f.cards.20402", cards);
        BalanceCache.getInstance().clear();
        Intent intent = new Intent().putExtra("uin", "20402").putExtra("qq_skey", "SKEYBAL");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class, intent).setup().get();
        View deposit = a.findViewById(a.getResources().getIdentifier("deposit_button", "id", a.getPackageName()));
        for (int i = 0; i < 100 && !deposit.isEnabled(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        deposit.performClick();
        Intent started = null;
        for (int i = 0; i < 100 && (started = shadowOf(a).getNextStartedActivity()) == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertNotNull(started);
        assertEquals(DepositStartActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("banks_info").contains("7777"));
    }
}
