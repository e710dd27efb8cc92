package com.gardatec.android.qqplugin.activity;

import android.content.Intent;

import com.gardatec.ndk.CertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertTrue;

/** The pay code's device certificate: applying sends the device's CSR and keeps the certificate the wallet issues. */
@RunWith(RobolectricTestRunner.class)
public class CodePayActivityTest {

    @Test
    public void applyingKeepsTheIssuedCertificate() throws Exception {
        BackendStub backend = BackendStub.start();
        Intent intent = new Intent().putExtra("uin", "20451").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2");
        CodePayActivity a = Robolectric.buildActivity(CodePayActivity.class, intent).setup().get();
        a.findViewById(a.getResources().getIdentifier("code_pay_apply", "id", a.getPackageName())).performClick();
        for (int i = 0; i < 100 && !CertUtil.getInstance().isCertExist((String) backend.state.get("f.paycode.20451")); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(CertUtil.getInstance().isCertExist((String) backend.state.get("f.paycode.20451")));
    }
}
