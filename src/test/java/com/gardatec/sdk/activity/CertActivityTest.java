package com.gardatec.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.gardatec.dex.IApiInterface;
import com.gardatec.dex.ObjectCache;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** gotoView qpayCert (if_type 1): the pay password and the SMS code install the pay certificate, and the caller hears 0. */
@RunWith(RobolectricTestRunner.class)
public class CertActivityTest {

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void thePasswordAndTheSmsCodeInstallTheCertificate() throws Exception {
        BackendStub backend = BackendStub.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode != 99999) codes.add(resultCode);
            }
        };
        Bundle params = new Bundle();
        params.putString("extra_data", "{\"if_type\":1}");
        ((IApiInterface) ObjectCache.getObject(host, "com.gardatec.enter.ApiInterface"))
                .gotoView(host, "qpayCert", "50001", "nick", "SKEY", "2", params, receiver);
        Intent started = shadowOf(host).getNextStartedActivity();
        final CertActivity a = Robolectric.buildActivity(CertActivity.class, started).setup().get();

        a.passwdEdit.setText("123456");
        waitFor(() -> a.smsLayout.getVisibility() == 0);
        String sms = (String) backend.state.get("b.certsms.50001");
        assertNotNull(sms);
        a.smsCodeEdit.setText(sms);
        a.smsConfirmButton.performClick();
        AlertDialog done = (AlertDialog) PassVerifyPasswordTest.dialogWith("数字证书已安装");
        String cn = CertUtil.getCertCn(a, "50001");
        assertTrue(CertUtil.getInstance(a).isCertExist(cn));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, (int) codes.get(0));
        assertTrue(a.isFinishing());
    }
}
