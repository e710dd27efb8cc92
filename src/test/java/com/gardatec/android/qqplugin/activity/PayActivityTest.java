package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay screen that gotoPay opens: it asks the pay gate for the order, then pays it with the password. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private BackendStub backend;
    private final int[] result = {Integer.MIN_VALUE};

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new java.util.concurrent.ConcurrentHashMap<String, JSONObject>()))
                .put("tkPAY1", new JSONObject().put("total_fee", "1990").put("desc", "会员一个月").put("bargainor_name", "示例商户"));
    }

    private PayActivity open(String token) {
        Intent intent = new Intent().putExtra("token_id", token).putExtra("uin", "10001").putExtra("qq_skey", "vk")
                .putExtra("qq_skey_type", "4").putExtra("come_from", 2).putExtra("app_info", "appid#1|channel#wallet")
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        result[0] = code;
                    }
                });
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        TextView t = (TextView) d.findViewById(d.getContext().getResources().getIdentifier("dialogText", "id", d.getContext().getPackageName()));
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void showsTheOrderAndPayingLeavesItUnpaid() {
        PayActivity a = open("tkPAY1");
        await(() -> text(a, "tenpay_pay_amount").equals("19.90"));
        assertEquals("会员一个月", text(a, "tenpay_pay_goods"));
        assertEquals("示例商户", text(a, "tenpay_pay_bargainor"));

        int before = backend.log.size();
        ((EditText) a.findViewById(a.getResources().getIdentifier("tenpay_pay_passwd", "id", a.getPackageName()))).setText("123456");
        a.findViewById(a.getResources().getIdentifier("tenpay_pay_confirm", "id", a.getPackageName())).performClick();
        await(() -> {
            for (int i = before; i < backend.log.size(); i++) {
                BackendStub.Request req = backend.log.get(i);
                String fields = "&" + req.param("req_text", "") + "&";
                if (fields.matches(".*&p=\\d+F0D6C4CEE093903BFD05D6303A581B97E8442ABD123456&.*") && fields.contains("&token_id=tkPAY1&")) return true;
            }
            return false;
        });
        await(() -> result[0] != Integer.MIN_VALUE);
        assertFalse(backend.isPaid("tkPAY1"));
        assertTrue("the host is not told it was paid", result[0] != 0);
    }

    @Test
    public void anOrderWithoutTokenShowsThePayGatesError() {
        Intent intent = new Intent().putExtra("token_id", "").putExtra("come_from", 2);
        PayActivity a = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        await(() -> com.gardatec.sdk.activity.PassVerifyPasswordTest.shownWith("参数错误") != null);
        assertEquals("参数错误", dialogText());
    }

    @Test
    public void gotoPayOpensTheScreenAndAPaidOrderGoesOnToTheSuccessPageThenBackToTheHost() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle pay = new Bundle();
        pay.putString("uin", "10001");
        pay.putString("skey", "vk");
        pay.putString("skey_type", "4");
        pay.putString("token_id", "tkPAY1");
        Bundle[] back = {null};
        com.gardatec.android.qqplugin.util.TenpayInterface.gotoPay(host, pay, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                if (code != 99999 && code != 99998) {
                    result[0] = code;
                    back[0] = data;
                }
            }
        });
        Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        PayActivity a = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        await(() -> text(a, "tenpay_pay_amount").equals("19.90"));

        backend.setPaid("tkPAY1", true);
        ((EditText) a.findViewById(a.getResources().getIdentifier("tenpay_pay_passwd", "id", a.getPackageName()))).setText("123456");
        a.findViewById(a.getResources().getIdentifier("tenpay_pay_confirm", "id", a.getPackageName())).performClick();
        await(a::isFinishing);
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        assertEquals("会员一个月", ((com.gardatec.android.qqplugin.control.NameValueText) done.findViewById(
                done.getResources().getIdentifier("goods_name", "id", done.getPackageName()))).getValueText().toString());
        assertEquals(Integer.MIN_VALUE, result[0]);

        done.findViewById(done.getResources().getIdentifier("titlebar_close", "id", done.getPackageName())).performClick();
        await(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(0, result[0]);
        assertEquals("TtkPAY1", new JSONObject(back[0].getString("retmsg")).getString("transaction_id"));
        backend.setPaid("tkPAY1", false);
    }

    @Test
    public void theQueryAfterPayingHandsItsOwnAnswerToTheSuccessPage() throws Exception {
        PayActivity a = open("tkPAY1");
        await(() -> text(a, "tenpay_pay_amount").equals("19.90"));
        JSONObject paid = new JSONObject().put("retcode", "0").put("token_id", "tkPAY1").put("transaction_id", "TtkPAY1")
                .put("pay_time", "2026-12-16 12:00:00").put("total_fee", "1990").put("desc", "会员一个月");
        a.onBLCallback(com.gardatec.android.qqplugin.pay.ActivityCallback.ACTION, 5, paid);
        await(a::isFinishing);
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TtkPAY1", new JSONObject(next.getStringExtra("success")).optString("transaction_id"));
    }
}
