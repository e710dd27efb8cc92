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

/** The balance page asks the wallet for the account's balance and shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceActivityTest {

    private static String text(Activity a, String name) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    public void showsTheWalletsBalance() throws Exception {
        BackendStub.start().state.put("f.balance.20401", 1234L);
        BalanceCache.getInstance().clear();
        Intent intent = new Intent().putExtra("uin", "20401").putExtra("qq_skey", "SKEYBAL");
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"12.34".equals(text(a, "balance_text")); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("12.34", text(a, "balance_text"));
    }
}
