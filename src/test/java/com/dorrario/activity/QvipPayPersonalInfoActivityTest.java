package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.widget.FormSimpleItem;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

/**
 * The personal page: it asks the back end for the account's menu, shows its rows (the pattern lock
 * row says whether the lock is on, see CreateGuideActivityTest), and a row opens its page in the
 * host's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class QvipPayPersonalInfoActivityTest {
    @Before
    public void signedIn() {
        System.setProperty("host.uin", "10001");
        System.setProperty("host.skey", "SKEY1");
        BackendStub.start();
        DorraRioUtils.parseIntent(new Intent().putExtra("DorraRioExtra.Account.Uin", "10001"));
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The personal page's menu row with that name. */
    public static FormSimpleItem row(ViewGroup menu, String name) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View v = menu.getChildAt(i);
            if (v instanceof FormSimpleItem && name.equals(((FormSimpleItem) v).getLeftTextView().getText().toString())) {
                return (FormSimpleItem) v;
            }
        }
        return null;
    }

    @Test
    public void showsTheAccountsMenuAndARowOpensItsPage() {
        // the back end's menu for 10001 at start (stubs/backend-state.json)
        QvipPayPersonalInfoActivity a = Robolectric.buildActivity(QvipPayPersonalInfoActivity.class).setup().get();
        ViewGroup container = a.findViewById(a.getResources().getIdentifier("c1_id_317d", "id", a.getPackageName()));
        await(() -> row(container, "交易记录") != null);
        assertEquals("未开启", row(container, "手势密码").a().getText().toString());

        row(container, "交易记录").performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.QQBrowserActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://wallet.example/bills"));
    }
}
