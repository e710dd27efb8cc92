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

import static org.junit.Assert.assertTrue;

/** The pay code screen: an account the wallet has not named as card holder is asked to add a bank card first. */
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
}
