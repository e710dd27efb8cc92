package com.gardatec.android.qqplugin.activity;

import android.content.Intent;

import com.gardatec.ndk.CertUtil;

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
import static org.junit.Assert.assertTrue;

/**
 * The pay code's device certificate: applying sends the device's CSR and keeps the certificate the wallet issues;
 * back gives the host -1 with the give-up message.
 */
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

    @Test
    public void backGivesTheHostTheGiveUpMessage() throws Exception {
        BackendStub.start();
        List<String> heard = new ArrayList<>();
        Intent intent = new Intent().putExtra("uin", "20452").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2")
                .putExtra("receiver", NfcHbActivityTest.host(heard));
        CodePayActivity a = Robolectric.buildActivity(CodePayActivity.class, intent).setup().get();
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("[-1 {\"err_msg\":\"用户放弃支付\"}]", heard.toString());
        assertTrue(a.isFinishing());
    }
}
