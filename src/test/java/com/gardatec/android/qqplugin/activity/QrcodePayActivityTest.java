package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay code screen's password step: next turns on once the sixth digit is typed; the host's
 * pushMsg puts a payer's card on its collect-money side. */
@RunWith(RobolectricTestRunner.class)
public class QrcodePayActivityTest {

    @Test
    public void nextTurnsOnAtTheSixthDigit() {
        QrcodePayActivity a = Robolectric.buildActivity(QrcodePayActivity.class,
                new Intent().putExtra("uin", "10001")).setup().get();
        SixPasswdDialogEditText field = a.findViewById(a.getResources().getIdentifier("six_passwd_edit", "id", a.getPackageName()));
        Button next = a.findViewById(a.getResources().getIdentifier("next_button", "id", a.getPackageName()));
        next.setEnabled(false);
        field.setInputText("12345");
        assertFalse(next.isEnabled());
        field.setInputText("123456");
        assertTrue(next.isEnabled());
    }

    @Test
    public void hostPushShowsThePayerCard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        ResultReceiver none = new ResultReceiver(new Handler(Looper.getMainLooper()));
        Bundle open = new Bundle();
        open.putString("extra_data", "{\"entry\":\"1\"}");
        api.gotoView(host, "payCode", "10001", "nick", "SKEY", "2", open, none);
        Intent started = shadowOf(host).getNextStartedActivity();
        QrcodePayActivity a = Robolectric.buildActivity(QrcodePayActivity.class, started).setup().get();
        a.findViewById(id(a, "trans_tab")).performClick();

        Bundle push = new Bundle();
        push.putString("extra_data", "{\"from_uin\":\"20002\",\"from_name\":\"Payer\",\"pay_msg\":\"12.00\",\"pay_status\":1}");
        api.gotoView(host, "pushMsg", "10001", "nick", "SKEY", "2", push, none);
        ShadowLooper.idleMainLooper();
        LinearLayout cards = a.findViewById(id(a, "user_card_list"));
        assertEquals(View.VISIBLE, cards.getVisibility());
        View card = cards.getChildAt(0);
        assertEquals("Payer", ((TextView) card.findViewById(id(a, "qr_card_title"))).getText().toString());
        assertEquals("12.00", ((TextView) card.findViewById(id(a, "qr_card_amount"))).getText().toString());
        Button record = a.findViewById(id(a, "record_button"));
        assertEquals(View.GONE, record.getVisibility());

        push.putString("extra_data", "{\"from_uin\":\"20002\",\"pay_msg\":\"12.00\",\"pay_status\":3}");
        api.gotoView(host, "pushMsg", "10001", "nick", "SKEY", "2", push, none);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, record.getVisibility());
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
