package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing how to pay by QR code: the purse first, then each bound card; a pick returns its index. */
@RunWith(RobolectricTestRunner.class)
public class ChooseQrPayTypeActivityTest {

    private static final String BANKS = "[{\"image_id\":\"CMB\",\"bank_name\":\"招商银行\",\"card_type\":\"D\",\"card_tail\":\"1234\"},"
            + "{\"image_id\":\"ICBC\",\"bank_name\":\"工商银行\",\"card_type\":\"C\"}]";

    private ChooseQrPayTypeActivity start() {
        Intent intent = new Intent().putExtra("bind_banks", BANKS).putExtra("balance", "1234").putExtra("uin", "10001");
        return Robolectric.buildActivity(ChooseQrPayTypeActivity.class, intent).setup().get();
    }

    private ViewGroup list(Activity a) {
        return (ViewGroup) a.findViewById(a.getResources().getIdentifier("list_layout", "id", a.getPackageName()));
    }

    private String title(ViewGroup card) {
        return ((TextView) card.findViewById(card.getResources().getIdentifier("pay_type_card_title", "id", card.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void listsThePurseThenTheCardsAndReturnsThePickedIndex() {
        ChooseQrPayTypeActivity a = start();
        ViewGroup list = list(a);
        assertEquals(3, list.getChildCount());
        assertEquals("余额(12.34元)", title((ViewGroup) list.getChildAt(0)));
        assertEquals("招商银行储蓄卡(尾号1234)", title((ViewGroup) list.getChildAt(1)));
        assertEquals("工商银行信用卡", title((ViewGroup) list.getChildAt(2)));

        list.getChildAt(2).performClick();
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals(2, s.getResultIntent().getIntExtra("index", -1));
    }

    @Test
    public void aBrokenCardListLeavesOnlyThePurse() {
        Intent intent = new Intent().putExtra("bind_banks", "not json").putExtra("balance", "50");
        ChooseQrPayTypeActivity a = Robolectric.buildActivity(ChooseQrPayTypeActivity.class, intent).setup().get();
        ViewGroup list = list(a);
        assertEquals(1, list.getChildCount());
        assertEquals("余额(0.50元)", title((ViewGroup) list.getChildAt(0)));
        list.getChildAt(0).performClick();
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("index", -1));
    }

    @Test
    public void theBackKeyLeavesWithoutAChoice() {
        ChooseQrPayTypeActivity a = start();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
