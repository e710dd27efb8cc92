package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting the receive QR code's amount: a valid amount and note go back; a bad or too large one stays. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeSettingActivityTest {

    private QrcodeSettingActivity start(long limitFen) {
        Intent intent = new Intent().putExtra("amount", limitFen).putExtra("uin", "10001");
        return Robolectric.buildActivity(QrcodeSettingActivity.class, intent).setup().get();
    }

    private void type(Activity a, String id, String text) {
        ((EditText) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).setText(text);
    }

    private void click(Activity a, String id) {
        a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
    }

    @Test
    public void theAmountAndNoteGoBackToTheCodeScreen() {
        QrcodeSettingActivity a = start(10000L);
        type(a, "tenpay_qrcode_set_amount", "12.50");
        type(a, "tenpay_qrcode_set_desc", "午饭");
        click(a, "tenpay_qrcode_set_ok");
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("12.50", s.getResultIntent().getStringExtra("amount"));
        assertEquals("午饭", s.getResultIntent().getStringExtra("desc"));
        assertFalse(s.getResultIntent().getBooleanExtra("isCancel", true));
    }

    @Test
    public void aBadOrTooLargeAmountStaysWithAToastAndBackCancels() {
        QrcodeSettingActivity a = start(10000L);
        type(a, "tenpay_qrcode_set_amount", "1.234");
        click(a, "tenpay_qrcode_set_ok");
        assertFalse(a.isFinishing());
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        type(a, "tenpay_qrcode_set_amount", "100.01");
        click(a, "tenpay_qrcode_set_ok");
        assertFalse(a.isFinishing());
        assertEquals("超过单笔金额上限", ShadowToast.getTextOfLatestToast());

        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isCancel", false));
        assertNull(shadowOf(a).getResultIntent().getStringExtra("amount"));
    }
}
