package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.TenpaySessionCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance page: the wallet's balance, then withdrawing (the bank list) or charging (the cards to charge from). */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
        TenpaySessionCache.getInstance().invalidate();
    }

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static BalanceActivity open(String uin) {
        Intent intent = new Intent().putExtra("uin", uin).putExtra("qq_skey", "SKEYBAL").putExtra("qq_skey_type", "2");
        return Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
    }

    private static Intent next(Activity a) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void showsTheBalanceThenChargesFromABoundCard() throws Exception {
        backend.state.put("f.balance.20501", 2500L);
        List<JSONObject> cards = new CopyOnWriteArrayList<>();
        cards.add(new JSONObject().put("bind_serial", "BS81").put("bank_name", "招商银行").put("card_tail", "8888"));
        backend.state.put("f.cards.20501", cards);

        BalanceActivity a = open("20501");
        waitFor(() -> "25.00".equals(text(a, "balance_amount")));
        assertEquals("25.00", text(a, "balance_amount"));
        assertTrue(view(a, "charge_button").isEnabled());

        view(a, "charge_button").performClick();
        Intent charge = next(a);
        assertEquals(DepositStartActivity.class.getName(), charge.getComponent().getClassName());
        assertTrue(charge.getStringExtra("banks_info").contains("8888"));
    }

    @Test
    public void withdrawingOpensTheWithdrawScreenWithTheCashReply() throws Exception {
        backend.state.put("f.balance.20502", 900L);
        BalanceActivity a = open("20502");
        waitFor(() -> view(a, "withdraw_button").isEnabled());
        assertEquals("9.00", text(a, "balance_amount"));
        // no card to charge from: the withdraw row, not the charge row
        assertEquals(View.VISIBLE, view(a, "withdraw_layout").getVisibility());
        assertEquals(View.GONE, view(a, "charge_layout").getVisibility());

        view(a, "withdraw_button").performClick();
        Intent withdraw = next(a);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("900", new JSONObject(withdraw.getStringExtra("banks_info")).optString("balance"));
    }

    @Test
    public void anEmptyBalanceLeavesCashAndWithdrawOff() throws Exception {
        BalanceActivity a = open("20503");
        waitFor(() -> "0.00".equals(text(a, "balance_amount")));
        assertEquals("0.00", text(a, "balance_amount"));
        assertFalse(view(a, "cash_button").isEnabled());
        assertFalse(view(a, "withdraw_button").isEnabled());
    }

    @Test
    public void backFromTheHostsCallAnswersTheHostAndCloses() throws Exception {
        final int[] code = {-1};
        final String[] retmsg = {null};
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code[0] = resultCode;
                retmsg[0] = data.getString("retmsg");
            }
        };
        Intent intent = new Intent().putExtra("uin", "20504").putExtra("qq_skey", "SKEYBAL")
                .putExtra("from_out", true).putExtra("receiver", receiver);
        BalanceActivity a = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(0, code[0]);
        assertEquals("", retmsg[0]);
    }

    @Test
    public void anEmptyAccountShowsTheWalletsRefusal() throws Exception {
        Intent intent = new Intent().putExtra("uin", "").putExtra("qq_skey", "SKEYBAL");
        BalanceActivity a = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        waitFor(() -> com.gardatec.sdk.activity.PassVerifyPasswordTest.shownWith("参数错误") != null);
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("参数错误", shadowOf(d).getMessage().toString());
        assertEquals(View.GONE, view(a, "balance_progress").getVisibility());
        assertFalse(view(a, "cash_button").isEnabled());
    }

    @Test
    public void cachedAccountDataIsShownWithoutAskingAndItsNoticeOpensItsPage() throws Exception {
        JSONObject cached = new JSONObject().put("balance", "300").put("skey", "WSKEY")
                .put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("balance_title", "余额说明").put("balance_url", "https://wallet.example/notice");
        TenpaySessionCache.getInstance().update("20505", cached, System.currentTimeMillis());
        int asked = backend.log.size();

        BalanceActivity a = open("20505");
        assertEquals("3.00", text(a, "balance_amount"));
        assertEquals("余额说明", text(a, "notice_text"));
        assertEquals(View.VISIBLE, view(a, "notice_arrow").getVisibility());
        assertEquals(asked, backend.log.size());

        view(a, "notice_layout").performClick();
        assertEquals("https://wallet.example/notice", next(a).getStringExtra("url"));
    }
}
