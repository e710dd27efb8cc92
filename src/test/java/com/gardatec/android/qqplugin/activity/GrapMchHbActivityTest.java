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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A merchant's red packet the host has opened (gotoView graphb with its detailinfo): the share, the balance, back. */
@RunWith(RobolectricTestRunner.class)
public class GrapMchHbActivityTest {
    private final List<Integer> codes = new ArrayList<>();

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    private GrapMchHbActivity open(String detailChannel) throws Exception {
        BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        Bundle b = new Bundle();
        b.putString("senderuin", "20002");
        b.putString("extra_data", "{\"listid\":\"L9\",\"channel\":2,\"detailinfo\":{\"send_name\":\"示例商户\","
                + "\"wishing\":\"新年快乐\",\"amount\":\"888\",\"channel\":" + detailChannel + ",\"send_uin\":\"20002\"}}");
        api.gotoView(host, "graphb", "10001", "nick", "SKEY", "2", b, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                if (code != 99999) codes.add(code);
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GrapMchHbActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GrapMchHbActivity.class, started).setup().get();
    }

    @Test
    public void showsTheShareOpensTheBalanceOrTheSendScreenAndBackTellsTheHost() throws Exception {
        GrapMchHbActivity a = open("4");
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
    public void aPacketOfAnotherChannelIsNotShownAndTheAmountOpensNothing() throws Exception {
        GrapMchHbActivity a = open("2");
        assertEquals("", text(a, "hb_count"));
        view(a, "hb_count").performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
