package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deposit screen as the balance screens open it: the charge limit comes as the server's text (fen). */
@RunWith(RobolectricTestRunner.class)
public class DepositStartActivityTest {

    private static TextView view(Activity a, String name) {
        return (TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String texts(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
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

    @Test
    public void chargingFromABoundCardLeavesTheChargeOrderUnpaid() throws Exception {
        BackendStub backend = BackendStub.start();
        List<JSONObject> cards = new CopyOnWriteArrayList<>();
        cards.add(new JSONObject().put("bind_serial", "BS93").put("bank_name", "建设银行").put("card_tail", "3333").put("bank_type", "CCB"));
        backend.state.put("f.cards.20602", cards);
        Intent intent = new Intent().putExtra("uin", "20602").putExtra("qq_skey", "SKEYDEP")
                .putExtra("banks_info", new org.json.JSONArray().put(cards.get(0)).toString());
        DepositStartActivity a = Robolectric.buildActivity(DepositStartActivity.class, intent).setup().get();

        view(a, "tenpay_deposit_amount").setText("10.00");
        view(a, "tenpay_deposit_submit").performClick();
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains("订单未支付"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shown = d == null ? "" : texts(d.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("订单未支付"));
    }
}
