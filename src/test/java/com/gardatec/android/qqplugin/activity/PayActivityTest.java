package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.TenpayInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** gotoPay opens the pay screen on the order; the pay stays unpaid until the back end marks it paid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private BackendStub backend;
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
        System.setProperty("host.uin", "20101");
        System.setProperty("host.skey", "SKEYPAY");
        @SuppressWarnings("unchecked")
        java.util.Map<String, JSONObject> orders = (java.util.Map<String, JSONObject>)
                backend.state.computeIfAbsent("f.orders", k -> new java.util.concurrent.ConcurrentHashMap<String, JSONObject>());
        orders.put("tokPAY1", new JSONObject().put("total_fee", "150").put("desc", "午餐").put("bargainor_name", "小店"));
    }

    @After
    public void tearDown() {
        System.clearProperty("host.uin");
        System.clearProperty("host.skey");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static TextView view(Activity a, String name) {
        return (TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    @Test
    public void payingAnUnpaidOrderShowsTheBackEndsAnswerAndOnlyAPaidOneGoesBackToTheHost() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle pay = new Bundle();
        pay.putString("uin", "20101");
        pay.putString("skey", "SKEYPAY");
        pay.putString("skey_type", "2");
        pay.putString("token_id", "tokPAY1");
        TenpayInterface.gotoPay(host, pay, receiver);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());

        PayActivity a = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        await(() -> "1.50".equals(view(a, "tenpay_pay_amount").getText().toString()));
        assertEquals("小店", view(a, "tenpay_pay_bargainor").getText().toString());

        view(a, "tenpay_pay_passwd").setText("123456");
        view(a, "tenpay_pay_confirm").performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单未支付", shadowOf(d).getMessage().toString());
        assertFalse(a.isFinishing());
        assertTrue(codes.isEmpty());

        d.dismiss();
        backend.setPaid("tokPAY1", true);
        view(a, "tenpay_pay_passwd").setText("123456");
        view(a, "tenpay_pay_confirm").performClick();
        await(a::isFinishing);
        assertEquals(0, (int) codes.get(0));
        assertEquals("tokPAY1", bundles.get(0).getString("token_id"));
    }
}
