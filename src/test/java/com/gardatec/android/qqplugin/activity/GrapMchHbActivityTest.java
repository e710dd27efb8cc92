package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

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

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A merchant's red packet the host has opened (gotoView graphb with its detailinfo): the share, the balance, back; channel 2 is grabbed. */
@RunWith(RobolectricTestRunner.class)
public class GrapMchHbActivityTest {
    private final List<Integer> codes = new ArrayList<>();

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    private <T extends Activity> T open(String listid, String detailChannel, Class<T> screen) throws Exception {
        BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        Bundle b = new Bundle();
        b.putString("senderuin", "20002");
        b.putString("extra_data", "{\"listid\":\"" + listid + "\",\"detailinfo\":{\"send_name\":\"示例商户\","
                + "\"wishing\":\"新年快乐\",\"amount\":\"888\",\"channel\":" + detailChannel + ",\"send_uin\":\"20002\"}}");
        api.gotoView(host, "graphb", "10001", "nick", "SKEY", "2", b, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                if (code != 99999) codes.add(code);
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void showsTheShareOpensTheBalanceOrTheSendScreenAndBackTellsTheHost() throws Exception {
        GrapMchHbActivity a = open("L9", "4", GrapMchHbActivity.class);
        assertEquals("示例商户的红包", text(a, "sender_info"));
        assertEquals("新年快乐", text(a, "wish_word"));
        assertEquals("8.88", text(a, "hb_count"));
        assertEquals(View.VISIBLE, view(a, "hb_added_to_yue").getVisibility());

        view(a, "hb_count").performClick();
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // send one more: the host's own send screen
        view(a, "send_more_layout").performClick();
        assertEquals("com.tencent.mobileqq.activity.dorrario.SendHbActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        view(a, "back_btn").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, (int) codes.get(0));
        assertEquals(true, a.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPacketOfChannelTwoIsGrabbedOnTheGrabScreen() throws Exception {
        BackendStub backend = BackendStub.start();
        ((Map<String, JSONObject>) backend.state.computeIfAbsent("f.orders", k -> new ConcurrentHashMap<String, JSONObject>()))
                .put("hbMCH2", new JSONObject().put("total_fee", "600").put("total_num", 2).put("payer_uin", "20002"));
        backend.setPaid("hbMCH2", true);
        backend.state.put("f.balance.10001", 0L);
        GrapHbActivity a = open("hbMCH2", "2", GrapHbActivity.class);
        HbDetailActivityTest.await(() -> "3.00".equals(text(a, "hb_count")));
        assertTrue(new ArrayList<>(backend.log).stream().anyMatch(r -> r.path.endsWith("qpay_hb_na_mch_grap.cgi")));
        assertEquals(300L, ((Number) backend.state.get("f.balance.10001")).longValue());
    }
}
