package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static com.gardatec.sdk.activity.PassVerifyPasswordTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Opening a paid red packet: the share is shown and goes to the grabber's balance; an unpaid one's
 * error dialog (红包未支付): its 确定 gives the host the error's code and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GrapHbActivityTest {

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    /** A packet of 3.00 in two shares, packed by 30001 and paid. */
    @SuppressWarnings("unchecked")
    private static BackendStub paidPacket(String listid) throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put(listid, new JSONObject().put("total_fee", "300").put("total_num", 2).put("payer_uin", "30001")
                        .put("bargainor_id", "hongbao"));
        backend.setPaid(listid, true);
        return backend;
    }

    @Test
    public void grabbingAPaidPacketShowsTheShareAndCreditsTheBalance() throws Exception {
        BackendStub backend = paidPacket("hbGRAB1");
        backend.state.put("f.balance.30002", 0L);

        Intent intent = new Intent().putExtra("uin", "30002").putExtra("qq_skey", "SKEYHB").putExtra("listid", "hbGRAB1")
                .putExtra("name", "Bob");
        GrapHbActivity a = Robolectric.buildActivity(GrapHbActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"1.50".equals(text(a, "hb_count")); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("1.50", text(a, "hb_count"));
        assertEquals(150L, ((Number) backend.state.get("f.balance.30002")).longValue());

        // the share's details: the detail page (for the same account) shows the grab's answer, the own share listed
        a.findViewById(a.getResources().getIdentifier("hb_info_layout", "id", a.getPackageName())).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(HbDetailActivity.class.getName(), next.getComponent().getClassName());
        HbDetailActivity d = Robolectric.buildActivity(HbDetailActivity.class, next).setup().get();
        android.view.ViewGroup list = (android.view.ViewGroup) d.findViewById(d.getResources().getIdentifier("qb_hbdetail_hblistview", "id", d.getPackageName()));
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(1, list.getChildCount());
        assertEquals("已领取1/2个，剩余1.50元", text(d, "qb_hbdetail_hbinfo_hbreceive_countamdamount"));
    }

    @Test
    public void aGrabberTheWalletDoesNotKnowYetIsSentToTheNewUserScreenAndNothingIsTaken() throws Exception {
        BackendStub backend = paidPacket("hbNEW1");
        Intent intent = new Intent().putExtra("uin", "30009").putExtra("qq_skey", "SKEYHB").putExtra("listid", "hbNEW1");
        GrapHbActivity a = Robolectric.buildActivity(GrapHbActivity.class, intent).setup().get();
        HbDetailActivityTest.await(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HbNewUserActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, backend.state.get("f.balance.30009"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void okOnAnUnpaidPacketsErrorTellsTheHostAndClosesTheScreen() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put("hbUNPAID1", new JSONObject().put("total_fee", "300").put("total_num", 2).put("payer_uin", "30001"));
        backend.state.put("f.balance.30012", 0L);
        List<String> heard = new ArrayList<>();
        Intent intent = new Intent().putExtra("uin", "30012").putExtra("qq_skey", "SKEYHB").putExtra("listid", "hbUNPAID1")
                .putExtra("receiver", NfcHbActivityTest.host(heard));
        GrapHbActivity a = Robolectric.buildActivity(GrapHbActivity.class, intent).setup().get();
        NfcHbActivityTest.ok("红包未支付").performClick();
        idleUntil(() -> !heard.isEmpty());
        assertEquals("[66200005 {\"err_msg\":\"红包未支付\"}]", heard.toString());
        assertTrue(a.isFinishing());
    }
}
