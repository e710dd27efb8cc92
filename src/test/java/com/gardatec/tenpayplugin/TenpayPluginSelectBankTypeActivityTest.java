package com.gardatec.tenpayplugin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the card kind of a bank: the debit card chosen goes back with the trace of the pick. */
@RunWith(RobolectricTestRunner.class)
public class TenpayPluginSelectBankTypeActivityTest {
    @Test
    public void choosingTheDebitCardReturnsIt() throws Exception {
        Intent start = new Intent().putExtra("pay_type", 4).putExtra("pay_gate", "{\"user_type\":0}")
                .putExtra("debit", "{\"type\":\"FASTPAY_DEBIT\",\"code\":\"CMB_DEBIT\",\"card_tail\":\"1234\"}");
        TenpayPluginSelectBankTypeActivity a = Robolectric
                .buildActivity(TenpayPluginSelectBankTypeActivity.class, start).setup().get();

        assertEquals(View.VISIBLE, a.findViewById(TenpayResourceUtil.getId(a, "bank_credit_unsuport")).getVisibility());
        a.findViewById(TenpayResourceUtil.getId(a, "bank_debit")).performClick();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("CMB_DEBIT", new JSONObject(result.getStringExtra("bank")).getString("code"));
        assertEquals("tenpay.choose.bank.CMB_DEBIT-4", result.getStringExtra("trace"));
    }
}
