package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.BalanceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A red-packet user without a real name: the wallet's balance is shown, and the button opens the card binding. */
@RunWith(RobolectricTestRunner.class)
public class HbNewUserActivityTest {

    private static TextView view(Activity a, String name) {
        return (TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    @Test
    public void showsTheWalletBalanceAndGoesOnToBindACard() throws Exception {
        BackendStub.start().state.put("f.balance.20301", 2550L);
        BalanceCache.getInstance().clear();
        Intent intent = new Intent().putExtra("uin", "20301").putExtra("qq_skey", "SKEYNEW").putExtra("balance", "0");
        HbNewUserActivity a = Robolectric.buildActivity(HbNewUserActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"25.50元".equals(view(a, "balance_text").getText().toString()); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("25.50元", view(a, "balance_text").getText().toString());

        view(a, "confirm_button").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BindBankActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IsShiMing", false));
    }
}
