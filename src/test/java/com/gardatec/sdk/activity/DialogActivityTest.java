package com.gardatec.sdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.gardatec.android.qqplugin.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pay error shown as a dialog: its message, the default buttons, and "continue" opening the pay screen again. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void continueOpensThePayScreenAgain() {
        Intent intent = new Intent().putExtra("toActivity", "PayActivity").putExtra("token_id", "T1")
                .putExtra("errorData", "{\"retcode\":\"66200050\",\"retmsg\":\"订单未支付\"}");
        DialogActivity a = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("订单未支付", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("继续", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen's finish waits 80 ms (NetBaseActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("token_id"));
    }
}
