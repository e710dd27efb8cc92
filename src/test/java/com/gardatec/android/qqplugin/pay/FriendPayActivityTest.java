package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying by a friend: the buyer sees the order while it waits, pays it himself, or sees it paid by the friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendPayActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start();
    }

    private FriendPayActivity open(String pfaReq, String token, String uin) throws Exception {
        backend.state.put("g.pfa." + pfaReq, new JSONObject().put("buyer_uin", "30001").put("payer_uin", "30002")
                .put("token_id", token).put("desc", "电影票").put("total_fee", "3500")
                .put("created", System.currentTimeMillis() / 1000));
        return shown(new Intent().putExtra("uin", uin).putExtra("qq_skey", "SK")
                .putExtra("extra_data", new JSONObject().put("pfa_req", pfaReq).put("token_id", token).toString()));
    }

    /** The friend-pay screen opened with the intent, once the server's answer shows its state. */
    public static FriendPayActivity shown(Intent intent) throws InterruptedException {
        FriendPayActivity a = Robolectric.buildActivity(FriendPayActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && a.state == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return a;
    }

    private View view(FriendPayActivity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    @Test
    public void theBuyerWaitsForTheFriendAndCanPayHimself() throws Exception {
        FriendPayActivity a = open("pfaT1", "tkT1", "30001");
        assertEquals(1, a.state);
        assertEquals("电影票", ((TextView) view(a, "product_txt")).getText().toString());
        assertEquals(View.VISIBLE, view(a, "wait_pay_by_myself").getVisibility());
        view(a, "wait_pay_by_myself").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.PayActivity", next.getComponent().getClassName());
        assertEquals("tkT1", next.getStringExtra("token_id"));
        assertTrue(next.getBooleanExtra("isFriendPay", false));
    }

    @Test
    public void anOrderPaidByTheFriendShowsPaid() throws Exception {
        backend.setPaid("tkT2", true);
        FriendPayActivity a = open("pfaT2", "tkT2", "30001");
        assertEquals(4, a.state);
        assertEquals(View.GONE, view(a, "wait_pay_by_myself").getVisibility());
    }

    @Test
    public void theFriendPaysAndTheNoticeOfHisPayShowsItPaid() throws Exception {
        FriendPayActivity a = open("pfaT3", "tkT3", "30002");
        assertEquals(2, a.state);
        view(a, "friendpay_payer_confirm").performClick();
        assertEquals("tkT3", shadowOf(a).getNextStartedActivity().getStringExtra("token_id"));

        a.sendBroadcast(new Intent("com.tencent.dorrario.payer.notify").putExtra("tokenId", "tkT3").putExtra("sendUin", 30003L));
        ShadowLooper.idleMainLooper();
        assertEquals(2, a.state);
        a.sendBroadcast(new Intent("com.tencent.dorrario.payer.notify").putExtra("tokenId", "tkT3").putExtra("sendUin", 30002L));
        ShadowLooper.idleMainLooper();
        assertEquals(4, a.state);
    }

    @Test
    public void anUnknownRequestShowsTheServersMessageAndEndsWithItsCode() throws Exception {
        final int[] code = {0};
        final String[] msg = {null};
        android.os.ResultReceiver receiver = new android.os.ResultReceiver(new android.os.Handler(android.os.Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, android.os.Bundle data) {
                if (resultCode == 99999) {
                    return; // a report line (TenpayReporter), which may come after the result
                }
                code[0] = resultCode;
                msg[0] = data == null ? null : data.getString("retmsg");
            }
        };
        Intent intent = new Intent().putExtra("uin", "30001").putExtra("receiver", receiver)
                .putExtra("extra_data", new JSONObject().put("pfa_req", "pfaNone").put("token_id", "tkNone").toString());
        FriendPayActivity a = Robolectric.buildActivity(FriendPayActivity.class, intent).setup().get();
        android.app.Dialog d = com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("代付请求不存在");
        assertTrue(d.isShowing());
        d.dismiss();
        for (int i = 0; i < 400 && (code[0] == 0 || !a.isFinishing()); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(66210020, code[0]);
        assertEquals("代付请求不存在", new JSONObject(msg[0]).getString("err_msg"));
        assertTrue(a.isFinishing());
    }
}
