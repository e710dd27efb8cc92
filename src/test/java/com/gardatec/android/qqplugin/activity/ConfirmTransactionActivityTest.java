package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** gotoPay from another app (come_from 3): the order is shown to confirm; pay opens the pay screen, give up answers the host. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTransactionActivityTest {
    private final int[] result = {Integer.MIN_VALUE};
    private final String[] msg = {null};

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

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheOrderThenPayGoesOnAndGiveUpAnswersTheHost() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new java.util.concurrent.ConcurrentHashMap<String, JSONObject>()))
                .put("tkCT1", new JSONObject().put("total_fee", "1990").put("desc", "会员一个月").put("bargainor_name", "示例商户"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle pay = new Bundle();
        pay.putString("uin", "10001");
        pay.putString("skey", "vk");
        pay.putString("skey_type", "4");
        pay.putString("token_id", "tkCT1");
        pay.putString("nick_name", "小明");
        pay.putInt("come_from", 3);
        TenpayInterface.gotoPay(host, pay, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                if (code == 99999) return;
                result[0] = code;
                msg[0] = data.getString("retmsg");
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfirmTransactionActivity.class.getName(), started.getComponent().getClassName());
        ConfirmTransactionActivity a = Robolectric.buildActivity(ConfirmTransactionActivity.class, started).setup().get();
        await(() -> text(a, "product_txt").equals("会员一个月"));
        assertEquals("小明(10001)", text(a, "account_txt"));
        assertEquals("示例商户", text(a, "bargainor_txt"));
        assertEquals("19.90 元", text(a, "price_txt"));

        a.findViewById(a.getResources().getIdentifier("confirm_btn", "id", a.getPackageName())).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tkCT1", next.getStringExtra("token_id"));
        assertFalse(backend.isPaid("tkCT1"));

        a.findViewById(a.getResources().getIdentifier("ivTitleBtnRightText", "id", a.getPackageName())).performClick();
        await(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(Activity.RESULT_CANCELED, result[0]);
        assertEquals(a.getString(a.getResources().getIdentifier("qb_tenpay_bill_user_giveup", "string", a.getPackageName())),
                new JSONObject(msg[0]).getString("err_msg"));
        assertTrue(a.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPayGoneOnWithTellsTheHostItsResult() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new java.util.concurrent.ConcurrentHashMap<String, JSONObject>()))
                .put("tkCT2", new JSONObject().put("total_fee", "500").put("desc", "会员一个月"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle pay = new Bundle();
        pay.putString("uin", "10001");
        pay.putString("skey", "vk");
        pay.putString("skey_type", "4");
        pay.putString("token_id", "tkCT2");
        pay.putInt("come_from", 3);
        TenpayInterface.gotoPay(host, pay, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                if (code != 99999) result[0] = code;
            }
        });
        ConfirmTransactionActivity a = Robolectric.buildActivity(ConfirmTransactionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> text(a, "product_txt").equals("会员一个月"));
        a.findViewById(a.getResources().getIdentifier("confirm_btn", "id", a.getPackageName())).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("vk", next.getStringExtra("qq_skey"));
        // the user leaves the pay unpaid: the host hears it
        Robolectric.buildActivity(PayActivity.class, next).setup().get().onBackPressed();
        await(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(-1, result[0]);
    }

    @Test
    public void aFailedOrderRequestClosesTheLoadingDialog() {
        BackendStub.start();
        // no token: the pay gate answers 参数错误
        ConfirmTransactionActivity a = Robolectric.buildActivity(ConfirmTransactionActivity.class,
                new Intent().putExtra("uin", "10001")).setup().get();
        await(() -> !a.progressDialog.isShowing());
    }
}
