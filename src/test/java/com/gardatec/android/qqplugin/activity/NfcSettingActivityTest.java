package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.widget.Button;

import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The NFC setting screen's password step: confirm stays off until all six digits are in; the
 * sixth digit sends the open (the six-digit view has no confirm button).
 */
@RunWith(RobolectricTestRunner.class)
public class NfcSettingActivityTest {

    @Test
    public void confirmTurnsOnAtTheSixthDigit() {
        NfcSettingActivity a = Robolectric.buildActivity(NfcSettingActivity.class,
                new Intent().putExtra("uin", "10001")).setup().get();
        SixPasswdDialogEditText field = a.findViewById(a.getResources().getIdentifier("six_password_edit", "id", a.getPackageName()));
        Button confirm = a.findViewById(a.getResources().getIdentifier("confirm_button", "id", a.getPackageName()));
        assertFalse(confirm.isEnabled());
        field.setInputText("12345");
        assertFalse(confirm.isEnabled());
        field.setInputText("123456");
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void theSixthDigitSendsTheOpen() throws Exception {
        BackendStub backend = BackendStub.start();
        NfcSettingActivity a = Robolectric.buildActivity(NfcSettingActivity.class,
                new Intent().putExtra("uin", "20431").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2")).setup().get();
        SixPasswdDialogEditText field = a.findViewById(a.getResources().getIdentifier("six_password_edit", "id", a.getPackageName()));
        field.setInputText("123456");
        for (int i = 0; i < 100 && !backend.state.containsKey("f.touchid.20431"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(backend.state.containsKey("f.touchid.20431"));
    }
}
