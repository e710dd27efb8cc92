package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.BalanceCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

/** The bound card's page asks the wallet for the account's cards and shows the one it was opened on. */
@RunWith(RobolectricTestRunner.class)
public class MyBankcardActivityTest {

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    public void showsTheCardTheWalletHoldsUnderItsSerial() throws Exception {
        BackendStub backend = BackendStub.start();
        List<JSONObject> cards = new CopyOnWriteArrayList<>();
        cards.add(new JSONObject().put("bind_serial", "BS71").put("bank_name", "工商银行").put("card_tail", "1111"));
        cards.add(new JSONObject().put("bind_serial", "BS72").put("bank_name", "招商银行").put("card_tail", "4321")
                .put("tel_number", "95555").put("bank_type", "CMB"));
        backend.state.put("f.cards.20201", cards);
        BalanceCache.getInstance().clear();

        Intent intent = new Intent().putExtra("uin", "20201").putExtra("qq_skey", "SKEYCARD").putExtra("bind_serial", "BS72");
        MyBankcardActivity a = Robolectric.buildActivity(MyBankcardActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && text(a, "tenpay_bankcard_bank_name").isEmpty(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("招商银行", text(a, "tenpay_bankcard_bank_name"));
        assertEquals("4321", text(a, "tenpay_bankcard_tail"));
        assertEquals("95555", text(a, "tel_num"));
    }
}
