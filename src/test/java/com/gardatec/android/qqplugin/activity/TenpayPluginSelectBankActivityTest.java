package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatec.tenpayplugin.TenpayPluginSelectBankTypeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the bank of a new card: one row per bank, and a pick opens its card types. */
@RunWith(RobolectricTestRunner.class)
public class TenpayPluginSelectBankActivityTest {

    private static final String BANKS = "{\"banklist\":["
            + "{\"type\":\"FASTPAY_DEBIT\",\"sname\":\"CMB\",\"name\":\"招商银行-储蓄卡\",\"image_id\":\"CMB\"},"
            + "{\"type\":\"FASTPAY_CREDIT\",\"sname\":\"CMB\",\"name\":\"招商银行-信用卡\",\"image_id\":\"CMB\"},"
            + "{\"type\":\"DEBIT\",\"sname\":\"BOC\",\"name\":\"中国银行\"},"
            + "{\"type\":\"FASTPAY_DEBIT\",\"sname\":\"ICBC\",\"name\":\"工商银行\",\"image_id\":\"ICBC\"}]}";

    @Test
    public void listsEachBankOnceAndOpensItsCardTypes() throws Exception {
        Intent intent = new Intent().putExtra("bank_data", BANKS).putExtra("process_flag", 7);
        TenpayPluginSelectBankActivity a = Robolectric.buildActivity(TenpayPluginSelectBankActivity.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(a.getResources().getIdentifier("select_list", "id", a.getPackageName()));
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        int nameId = a.getResources().getIdentifier("bank_name", "id", a.getPackageName());
        assertEquals("招商银行", ((TextView) list.getChildAt(0).findViewById(nameId)).getText().toString());
        assertEquals("工商银行", ((TextView) list.getChildAt(1).findViewById(nameId)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TenpayPluginSelectBankTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("process_flag", 0));
        assertEquals("FASTPAY_DEBIT", new JSONObject(next.getStringExtra("debit")).optString("type"));
        assertEquals("FASTPAY_CREDIT", new JSONObject(next.getStringExtra("credit")).optString("type"));
    }

    @Test
    public void theDebitCardPickedOnItsKindScreenGoesUpThroughTheBankList() throws Exception {
        Intent intent = new Intent().putExtra("bank_data", BANKS).putExtra("process_flag", 7);
        TenpayPluginSelectBankActivity a = Robolectric.buildActivity(TenpayPluginSelectBankActivity.class, intent).setup().get();
        ListView list = (ListView) a.findViewById(a.getResources().getIdentifier("select_list", "id", a.getPackageName()));
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent toKind = shadowOf(a).getNextStartedActivity();
        TenpayPluginSelectBankTypeActivity kind = Robolectric.buildActivity(TenpayPluginSelectBankTypeActivity.class, toKind).setup().get();
        kind.findViewById(a.getResources().getIdentifier("bank_debit", "id", a.getPackageName())).performClick();
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(kind).getResultCode());

        shadowOf(a).receiveResult(toKind, shadowOf(kind).getResultCode(), shadowOf(kind).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(a).getResultCode());
        assertEquals("FASTPAY_DEBIT", new JSONObject(shadowOf(a).getResultIntent().getStringExtra("bank")).optString("type"));
    }

    @Test
    public void noBankDataLeavesTheListEmpty() {
        TenpayPluginSelectBankActivity a = Robolectric.buildActivity(TenpayPluginSelectBankActivity.class, new Intent()).setup().get();
        ListView list = (ListView) a.findViewById(a.getResources().getIdentifier("select_list", "id", a.getPackageName()));
        assertEquals(null, list.getAdapter());
        assertFalse(a.isFinishing());
    }
}
