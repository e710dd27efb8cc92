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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

/** Opening a paid red packet: the share is shown and goes to the grabber's balance. */
@RunWith(RobolectricTestRunner.class)
public class GrapHbActivityTest {

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void grabbingAPaidPacketShowsTheShareAndCreditsTheBalance() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put("hbGRAB1", new JSONObject().put("total_fee", "300").put("total_num", 2).put("payer_uin", "30001")
                        .put("bargainor_id", "hongbao"));
        backend.setPaid("hbGRAB1", true);

        Intent intent = new Intent().putExtra("uin", "30002").putExtra("qq_skey", "SKEYHB").putExtra("listid", "hbGRAB1")
                .putExtra("name", "Bob");
        GrapHbActivity a = Robolectric.buildActivity(GrapHbActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"1.50".equals(text(a, "hb_count")); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("1.50", text(a, "hb_count"));
        assertEquals(150L, ((Number) backend.state.get("f.balance.30002")).longValue());
    }
}
