package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.QrcodeCache;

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
}
