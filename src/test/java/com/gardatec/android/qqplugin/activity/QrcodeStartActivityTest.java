package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.QrcodeCache;
import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The receive-money screen asks the wallet for the account's receive code and draws it as a QR image. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeStartActivityTest {

    @Test
    public void showsTheReceiveCodeTheWalletIssued() throws Exception {
        BackendStub.start();
        Intent intent = new Intent().putExtra("uin", "20441").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2")
                .putExtra("extra_data", "{\"name\":\"Shop\"}");
        QrcodeStartActivity a = Robolectric.buildActivity(QrcodeStartActivity.class, intent).setup().get();
        View qr = a.findViewById(a.getResources().getIdentifier("background_image", "id", a.getPackageName()));
        for (int i = 0; i < 100 && qr.getBackground() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertNotNull(qr.getBackground());
        assertEquals("Shop", ((TextView) a.findViewById(a.getResources().getIdentifier("shop_name_text", "id", a.getPackageName()))).getText().toString());
        String code = new JSONObject(QrcodeCache.getAuthCode(a, "20441")).getString("auth_code");
        assertTrue(code.startsWith("QR"));
    }

    @Test
    public void aPayerWhosePaymentCameInPaidGetsANewCardForTheNext() throws Exception {
        BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IApiInterface api = (IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface");
        QrcodeStartActivity a = Robolectric.buildActivity(QrcodeStartActivity.class, new Intent().putExtra("uin", "20442")).setup().get();
        ResultReceiver none = new ResultReceiver(new Handler(Looper.getMainLooper()));
        Bundle push = new Bundle();
        String pay = "{\"action\":\"1\",\"extend\":{\"type\":\"qrcode_trans\",\"from_uin\":\"20002\",\"from_name\":\"Payer\",";
        push.putString("extra_data", pay + "\"pay_msg\":\"12.00\",\"pay_status\":3}}");
        api.gotoView(host, "pushMsg", "20442", "nick", "SKEY", "2", push, none);
        ShadowLooper.idleMainLooper();
        push.putString("extra_data", pay + "\"pay_msg\":\"5.00\",\"pay_status\":1}}");
        api.gotoView(host, "pushMsg", "20442", "nick", "SKEY", "2", push, none);
        ShadowLooper.idleMainLooper();

        LinearLayout cards = a.findViewById(a.getResources().getIdentifier("card_container", "id", a.getPackageName()));
        assertEquals(2, cards.getChildCount());
        int amount = a.getResources().getIdentifier("qr_card_amount", "id", a.getPackageName());
        assertEquals("5.00", ((TextView) cards.getChildAt(0).findViewById(amount)).getText().toString());
        assertEquals("12.00", ((TextView) cards.getChildAt(1).findViewById(amount)).getText().toString());
    }
}
