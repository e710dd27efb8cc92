package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.dorrario.qres.MR;
import com.dorrario.service.DorraRioPluginServiceTest;
import com.pay.api.APAndroidPayAPI;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APBuyInputNumActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.manager.TicketManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendStub;

/**
 * The host opens the member-pay bridge with a pay bundle; its PayInvokerId picks the job. A goods
 * pay (9) asks the account's skey, then runs the pay SDK with the server's order token; the pay
 * stays unpaid, and the user's close tells the host (result 6, cancelled) and ends the bridge.
 * The watch pay code (15) hands the watch's pay code to the host process and ends the bridge.
 * Without the account's skey the pay fails with -97; a tap later than 5 s after the bridge came up
 * cancels the pay (the host hears -94) and closes it; an unknown id closes the bridge at once.
 */
@RunWith(RobolectricTestRunner.class)
public class QvipPayBridgeActivityTest {
    private final List<String> heard = new ArrayList<String>();
    private final ResultReceiver host = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            heard.add(code + " result=" + data.getInt("result") + " payState=" + data.getInt("payState"));
        }
    };
    private final List<Bundle> toHost = new ArrayList<Bundle>();
    private final ResultReceiver mqq = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            toHost.add(data);
        }
    };

    @After
    public void tearDown() {
        TicketManager.setSkey(null);
        APAndroidPayAPI.release();
        APUICommonMethod.clearActivityStack();
    }

    private ActivityController<QvipPayBridgeActivity> open(Bundle pay) {
        pay.putString("uin", "10001");
        pay.putString("skey", "SKEY1");
        pay.putParcelable("_dorrario_payresult_receiver", host);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QvipPayBridgeActivity.class)
                .putExtra("DorraRioExtra.PayBridge.PayBundle", pay)
                .putExtra("DorraRioExtra.Account.Uin", "10001")
                .putExtra("DorraRioExtra.MQQ.Receiver", mqq);
        return Robolectric.buildActivity(QvipPayBridgeActivity.class, intent).setup();
    }

    private static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private static Intent nextScreen() {
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            idle(1);
        }
        return null;
    }

    private static Bundle goodsPay(String token) {
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 9);
        pay.putString("offerId", "1450000001");
        pay.putString("userId", "u-bridge");
        pay.putString("userKey", "key-bridge");
        pay.putString("sessionId", "openid");
        pay.putString("sessionType", "kp_actoken");
        pay.putString("pf", "qq_m_qq");
        pay.putString("tokenUrl", token);
        return pay;
    }

    @Test
    public void goodsPayRunsThePaySdkAndTheUsersCloseEndsTheBridgeUnpaid() {
        BackendStub backend = BackendStub.start();
        Map<String, String> order = new HashMap<String, String>();
        order.put("billno", "bridge-token-1");
        order.put("goods", "sword");
        order.put("num", "1");
        order.put("offer", "1450000001");
        backend.state.put("D.order.bridge-token-1", order);
        TicketManager.setSkey("SKEY1");
        ActivityController<QvipPayBridgeActivity> bridge = open(goodsPay("bridge-token-1"));
        Intent started = nextScreen();
        assertNotNull(started);
        assertEquals(APBuyInputNumActivity.class.getName(), started.getComponent().getClassName());
        Activity amount = Robolectric.buildActivity(APBuyInputNumActivity.class, started).setup().get();
        amount.findViewById(MR.id.close_btn).performClick();
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            idle(1);
        }
        assertEquals("9 result=6 payState=1", heard.get(0));
        assertFalse(backend.isPaid("bridge-token-1"));
        assertTrue(bridge.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bridge.get()).getResultCode());
    }

    @Test
    public void withoutTheAccountsSkeyThePayFailsWithMinus97() {
        BackendStub.start();
        TicketManager.setSkey(null);
        ActivityController<QvipPayBridgeActivity> bridge = open(goodsPay("bridge-token-2"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("9 result=-97"));
        assertTrue(bridge.get().isFinishing());
    }

    @Test
    public void watchPayCodeHandsThePayCodeToTheHostProcessAndEndsTheBridge() throws Exception {
        BackendStub.start();
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 15);
        pay.putString("skey_type", "2");
        pay.putSerializable("map", new HashMap<String, String>());
        DorraRioPluginServiceTest.payCodeFor("10001");
        ActivityController<QvipPayBridgeActivity> bridge = open(pay);
        for (int i = 0; i < 100 && toHost.isEmpty(); i++) {
            idle(1);
        }
        assertEquals(1, toHost.size());
        assertEquals("PC1", DorraRioPluginServiceTest.payCode(toHost.get(0)));
        assertTrue(bridge.get().isFinishing());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aTapMoreThanFiveSecondsAfterResumeCancelsWithMinus94AnEarlierOneDoesNot() throws Exception {
        BackendStub.start();
        TicketManager.setSkey(null); // the job waits for the skey meanwhile
        QvipPayBridgeActivity bridge = open(goodsPay("bridge-token-3")).get();
        tap(bridge);
        assertFalse(bridge.isFinishing());
        Thread.sleep(5100);
        tap(bridge);
        assertTrue(bridge.isFinishing());
        assertEquals(List.of("9 result=-94 payState=0"), heard);
    }

    private static void tap(android.app.Activity screen) {
        long now = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void anUnknownIdClosesTheBridge() {
        Bundle pay = new Bundle();
        pay.putInt("PayInvokerId", 99);
        assertTrue(open(pay).get().isFinishing());
        assertTrue(heard.isEmpty());
    }
}
