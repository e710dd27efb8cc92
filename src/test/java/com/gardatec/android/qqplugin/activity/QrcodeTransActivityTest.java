package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The transfer QR screen asks the wallet for the account's data, then for a transfer code, and draws it. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeTransActivityTest {

    @Test
    public void drawsTheTransferCodeTheWalletIssued() throws Exception {
        BackendStub backend = BackendStub.start();
        Intent intent = new Intent().putExtra("wallet_gate", "{\"uin\":\"20471\",\"skey\":\"SKEY\",\"skey_type\":\"2\"}");
        QrcodeTransActivity a = Robolectric.buildActivity(QrcodeTransActivity.class, intent).setup().get();
        View qr = a.findViewById(a.getResources().getIdentifier("qr_img", "id", a.getPackageName()));
        for (int i = 0; i < 100 && qr.getBackground() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertNotNull(qr.getBackground());
        boolean asked = false;
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log)
                asked |= r.path.endsWith("/qr_code_generate.cgi") && String.valueOf(r.param("req_text")).contains("uin=20471");
        }
        assertTrue(asked);
    }
}
