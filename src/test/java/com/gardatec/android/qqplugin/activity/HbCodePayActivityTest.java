package com.gardatec.android.qqplugin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

import static com.gardatec.sdk.activity.PassVerifyPasswordTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay code screen: an account the wallet has not named as card holder is asked to add a bank card first;
 * 添加银行卡 opens the bind (bind_from 4), 取消 only closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HbCodePayActivityTest {

    @Test
    public void startingWithoutACardAsksToAddOne() throws Exception {
        BackendStub.start();
        Intent intent = new Intent().putExtra("uin", "20461").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2");
        HbCodePayActivity a = Robolectric.buildActivity(HbCodePayActivity.class, intent).setup().get();
        TextView title = a.findViewById(a.getResources().getIdentifier("title_text", "id", a.getPackageName()));
        assertTrue(title.getText().toString().equals("付款码"));
        a.findViewById(a.getResources().getIdentifier("start_button", "id", a.getPackageName())).performClick();
        Dialog d = com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("添加一张银行卡");
        TextView text = d.findViewById(a.getResources().getIdentifier("dialogText", "id", a.getPackageName()));
        assertTrue(text.getText().toString().contains("添加一张银行卡"));
    }

    /** The shown dialog's button (left or right) that reads text. */
    private static TextView button(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        for (String name : new String[] {"dialogLeftBtn", "dialogRightBtn"}) {
            TextView b = d.findViewById(d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName()));
            if (b != null && text.equals(b.getText().toString())) return b;
        }
        return null;
    }

    @Test
    public void addBankCardOpensTheBindAndCancelOnlyCloses() throws Exception {
        BackendStub.start();
        Intent intent = new Intent().putExtra("uin", "20461").putExtra("qq_skey", "SKEY").putExtra("qq_skey_type", "2");
        HbCodePayActivity a = Robolectric.buildActivity(HbCodePayActivity.class, intent).setup().get();
        android.view.View start = a.findViewById(a.getResources().getIdentifier("start_button", "id", a.getPackageName()));
        start.performClick();
        idleUntil(() -> button("取消") != null);
        button("取消").performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        start.performClick();
        idleUntil(() -> button("添加银行卡") != null);
        button("添加银行卡").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BindBankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("bind_from", 0));
    }
}
