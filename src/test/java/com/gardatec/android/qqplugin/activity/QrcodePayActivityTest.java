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

/** The pay code screen's password step: next turns on once the sixth digit is typed. */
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
}
