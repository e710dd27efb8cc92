package com.belrofen.chong.mobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static com.belrofen.chong.mobile.activity.QChongTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The recharge screen: a number and an amount make an order, which goes to pay and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class QChongMainActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
    }

    @Test
    public void rechargeOrderGoesToPayAndStaysUnpaid() throws Exception {
        QChongMainActivity a = openRecharge("10001", "vk-main");
        ((EditText) view(a, "virtual_qchong_phoneNum_text")).setText("13800138000");
        await(() -> text(a, "virtual_qchong_face_state_text").contains("售价"));
        assertEquals("(售价:49.90元)", text(a, "virtual_qchong_face_state_text"));
        assertTrue(view(a, "virtual_qchong_submit_btn").isEnabled());

        view(a, "virtual_qchong_submit_btn").performClick();
        Intent pay = nextStarted(a);
        assertEquals("com.gardatec.android.qqplugin.activity.PayActivity", pay.getComponent().getClassName());
        String token = pay.getStringExtra("token_id");
        assertTrue(token, token.startsWith("tkCD"));
        assertEquals("10001", pay.getStringExtra("uin"));
        assertEquals("vk-main", pay.getStringExtra("qq_skey"));
        assertEquals("4", pay.getStringExtra("qq_skey_type"));
        assertFalse(backend.isPaid(token));
        android.app.Activity payScreen = open(Class.forName(pay.getComponent().getClassName()).asSubclass(android.app.Activity.class), pay);
        await(() -> "49.90".equals(text(payScreen, "tenpay_pay_amount")));
        assertEquals("中国移动50元话费", text(payScreen, "tenpay_pay_goods"));
        BackendStub.Request submit = lastTo("submit");
        assertEquals("13800138000", submit.param("mn"));
        assertEquals("5000", submit.param("am"));
    }

    @Test
    public void numberNoOperatorServesShowsTheTipAndKeepsSubmitOff() {
        QChongMainActivity a = openRecharge("10001", "vk-main");
        ((EditText) view(a, "virtual_qchong_phoneNum_text")).setText("10000000000");
        await(() -> view(a, "virtual_qchong_errNum_tips").getVisibility() == View.VISIBLE);
        assertFalse(view(a, "virtual_qchong_submit_btn").isEnabled());
        assertEquals("", text(a, "virtual_qchong_face_state_text"));
    }

    @Test
    public void dealReportDoesNotHoldTheMainThread() {
        QChongMainActivity a = openRecharge("10001", "vk-main");
        CountDownLatch answer = new CountDownLatch(1);
        AtomicReference<String> code = new AtomicReference<>();
        backend.route("c.isdspeed.qq.com/code.cgi", r -> {
            answer.await(3, TimeUnit.SECONDS);
            code.set(r.param("code"));
            return BackendStub.Response.text("");
        });
        a.virtualQChongDealAo.onDealReport(1120, 5);
        assertNull("the report's request ran on the main thread", code.get());
        answer.countDown();
        await(() -> code.get() != null);
        assertEquals("1120", code.get());
    }

    private BackendStub.Request lastTo(String m) {
        synchronized (backend.log) {
            for (int i = backend.log.size() - 1; i >= 0; i--) {
                if (m.equals(backend.log.get(i).param("m"))) return backend.log.get(i);
            }
        }
        throw new AssertionError("no request " + m);
    }
}
