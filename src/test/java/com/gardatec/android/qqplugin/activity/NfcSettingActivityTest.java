package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.widget.Button;

import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The NFC setting screen's password step: confirm stays off until all six digits are in. */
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
}
