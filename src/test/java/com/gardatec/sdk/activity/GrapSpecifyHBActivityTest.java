package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** graphb with channel 1024: the specified red packet opens, its share is shown and credited, and the caller gets the grab's answer. */
@RunWith(RobolectricTestRunner.class)
public class GrapSpecifyHBActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void openingThePaidPacketShowsTheShare() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put("hbSPEC1", new JSONObject().put("total_fee", "520").put("total_num", 1).put("payer_uin", "60001")
                        .put("bargainor_id", "hongbao"));
        backend.setPaid("hbSPEC1", true);
        backend.state.put("f.balance.60002", 0L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode != 99999) codes.add(resultCode);
            }
        };
        Bundle params = new Bundle();
        params.putString("senderuin", "60001");
        params.putString("extra_data", "{\"listid\":\"hbSPEC1\",\"channel\":1024}");
        ((IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface"))
                .gotoView(host, "graphb", "60002", "nick", "SKEY", "2", params, receiver);
        Intent started = shadowOf(host).getNextStartedActivity();
        GrapSpecifyHBActivity a = Robolectric.buildActivity(GrapSpecifyHBActivity.class, started).setup().get();

        a.openButton.performClick();
        for (int i = 0; i < 100 && !"5.20".equals(a.amountView.getText().toString()); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("5.20", a.amountView.getText().toString());
        assertEquals(520L, ((Number) backend.state.get("f.balance.60002")).longValue());
        assertEquals(0, (int) codes.get(0));
    }
}
