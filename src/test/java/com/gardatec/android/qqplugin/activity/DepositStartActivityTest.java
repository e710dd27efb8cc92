package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The deposit screen as the balance screens open it: the charge limit comes as the server's text (fen). */
@RunWith(RobolectricTestRunner.class)
public class DepositStartActivityTest {

    private static TextView view(Activity a, String name) {
        return (TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    @Test
    public void anAmountOverTheChargeLimitIsRefusedBeforeAnyCharge() {
        Intent intent = new Intent().putExtra("uin", "20601").putExtra("qq_skey", "SKEYDEP")
                .putExtra("banks_info", "[{\"bind_serial\":\"BS91\",\"bank_name\":\"招商银行\",\"card_tail\":\"9999\",\"use\":\"CHARGE\",\"disable\":0}]")
                .putExtra("charge_limit", "1000");
        DepositStartActivity a = Robolectric.buildActivity(DepositStartActivity.class, intent).setup().get();
        assertEquals("招商银行(9999)", view(a, "tenpay_deposit_bank").getText().toString());

        view(a, "tenpay_deposit_amount").setText("20.00");
        view(a, "tenpay_deposit_submit").performClick();
        assertEquals("超过单笔充值限额", ShadowToast.getTextOfLatestToast());
    }
}
