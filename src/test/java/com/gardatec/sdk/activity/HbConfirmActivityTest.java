package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.gardatec.dex.ObjectCache;
import com.gardatec.dex.IApiInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** gotoView hbPackConfirm: the pushed red packet is shown, paid on the pay screen, and its pay's answer goes to the host. */
@RunWith(RobolectricTestRunner.class)
public class HbConfirmActivityTest {

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    public void thePushedPacketIsPaidOnThePayScreen() throws Exception {
        BackendStub backend = BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Bundle> answers = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == 0) answers.add(resultData);
            }
        };
        Bundle params = new Bundle();
        params.putString("extra_data", "{\"push_data\":\"recv_uin=20002&recv_type=1&total_amount=300&total_num=3&wishing=hi\"}");
        ((IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface"))
                .gotoView(host, "hbPackConfirm", "10001", "nick", "SKEY", "2", params, receiver);
        Intent started = shadowOf(host).getNextStartedActivity();
        HbConfirmActivity a = Robolectric.buildActivity(HbConfirmActivity.class, started).setup().get();
        for (int i = 0; i < 100 && !a.payButton.isEnabled(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("3.00", text(a, "hb_confirm_amount"));
        assertEquals("发红包给20002(20002)", text(a, "hb_confirm_title"));

        a.payButton.performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.PayActivity", pay.getComponent().getClassName());
        String token = pay.getStringExtra("token_id");
        assertFalse(backend.isPaid(token));

        ((ResultReceiver) pay.getParcelableExtra("receiver")).send(0, new Bundle());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("20002", new JSONObject(answers.get(0).getString("retdata")).getString("uin"));
        assertTrue(a.isFinishing());
    }
}
