package com.gardatec.android.qqplugin.hongbao;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

/** The red-packet requests of the older layer: the records list, and a pack the service refuses. */
@RunWith(RobolectricTestRunner.class)
public class HongbaoUrlBuilderTest {
    private BackendStub backend;
    private Activity host;
    private final String[] heard = new String[1];
    private final JSONObject[] answer = new JSONObject[1];

    @Before
    public void setUp() {
        backend = BackendStub.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void send(int type, JSONObject params) throws Exception {
        heard[0] = null;
        HongbaoUrlBuilder request = new HongbaoUrlBuilder();
        request.setCallback(new ResultCallback() {
            @Override
            public void onError(String action, int serviceId, JSONObject result) {
                answer[0] = result;
                heard[0] = "error";
            }

            @Override
            public void onSuccess(String action, int serviceId, JSONObject result) {
                answer[0] = result;
                heard[0] = "success";
            }
        });
        request.send(host, type, params.put("skey", "SKEY").put("skey_type", "2"), "", "0", params.optString("uin"), null);
        for (int i = 0; i < 100 && heard[0] == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void recordsListComesBackWithItsTotal() throws Exception {
        backend.state.put("hb.records.30001.1", new ArrayList<>(Arrays.asList(
                "{\"listid\":\"a\",\"amount\":100}", "{\"listid\":\"b\",\"amount\":250}")));
        send(5, new JSONObject().put("uin", "30001").put("type", "1").put("offset", "0").put("year", "2026"));
        assertEquals("success", heard[0]);
        assertEquals(2, answer[0].getJSONArray("rec_list").length());
        assertEquals("350", answer[0].getString("total_amount"));
    }

    @Test
    public void packWithLessThanAFenEachIsRefused() throws Exception {
        send(3, new JSONObject().put("uin", "30001").put("total_amount", "3").put("total_num", "5")
                .put("channel", "1").put("type", 1));
        assertEquals("error", heard[0]);
        assertEquals("66200004", answer[0].getString("retcode"));
    }
}
