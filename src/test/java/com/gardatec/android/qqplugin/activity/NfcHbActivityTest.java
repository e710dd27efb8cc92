package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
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
 * The red packet screen the host opens for a packet (NfcHbActivity): a paid packet is grabbed and
 * the share shown; the last one finds none left; an unknown one shows the back end's error.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcHbActivityTest {

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    private static NfcHbActivity open(String uin, String expected, String view) throws Exception {
        Intent intent = new Intent().putExtra("uin", uin).putExtra("qq_skey", "SKEY" + uin).putExtra("listid", "hbNFC1")
                .putExtra("groupid", "40001").putExtra("grouptype", "1").putExtra("name", "Bob");
        NfcHbActivity a = Robolectric.buildActivity(NfcHbActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !expected.equals(text(a, view)); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return a;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void grabbingShowsTheShareThenNoneIsLeft() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put("hbNFC1", new JSONObject().put("total_fee", "300").put("total_num", 1).put("payer_uin", "30001")
                        .put("bargainor_id", "hongbao").put("wishing", "新年快乐"));
        backend.setPaid("hbNFC1", true);
        backend.state.put("f.balance.30002", 0L);

        NfcHbActivity first = open("30002", "3.00", "hb_count");
        assertEquals("3.00", text(first, "hb_count"));
        assertEquals("新年快乐", text(first, "wish_word"));
        assertEquals(300L, ((Number) backend.state.get("f.balance.30002")).longValue());

        NfcHbActivity late = open("30003", "来晚一步，红包被领完了", "hb_error_text");
        assertEquals("来晚一步，红包被领完了", text(late, "hb_error_text"));
    }

    @Test
    public void anUnknownPacketShowsTheBackEndsErrorInADialog() throws Exception {
        BackendStub.start();
        Intent intent = new Intent().putExtra("uin", "30004").putExtra("qq_skey", "SKEY30004").putExtra("listid", "hbNONE");
        Robolectric.buildActivity(NfcHbActivity.class, intent).setup();
        android.app.Dialog dialog = com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("红包不存在");
        assertTrue(dialog.isShowing());
        assertEquals("红包不存在", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The 确定 of the error dialog that says message (PayHelper.showErrorDialog's), once it shows. */
    public static android.widget.Button ok(String message) throws InterruptedException {
        android.app.Dialog d = com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith(message);
        for (int id : new int[] {android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
            android.widget.Button b = d.findViewById(id);
            if (b != null && "确定".equals(b.getText().toString())) return b;
        }
        return null;
    }

    /** A receiver for the host that keeps what it hears (code and retmsg), not the progress reports. */
    public static ResultReceiver host(List<String> heard) {
        return new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                if (code != 99999) heard.add(code + " " + data.getString("retmsg"));
            }
        };
    }

    @Test
    public void okOnTheErrorDialogTellsTheHostAndClosesTheScreen() throws Exception {
        BackendStub.start();
        List<String> heard = new ArrayList<>();
        Intent intent = new Intent().putExtra("uin", "30005").putExtra("qq_skey", "SKEY30005").putExtra("listid", "hbNONE")
                .putExtra("receiver", host(heard));
        NfcHbActivity a = Robolectric.buildActivity(NfcHbActivity.class, intent).setup().get();
        ok("红包不存在").performClick();
        idleUntil(() -> !heard.isEmpty());
        assertEquals("[66200006 {\"err_msg\":\"红包不存在\"}]", heard.toString());
        assertTrue(a.isFinishing());
    }
}
