package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.activity.QQBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay management page: the caller's flags choose which rows show; the record, address and
 * safety rows open their pages in the host's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class QvipPayManagerActivityTest {

    /** The page opens from the wallet, which has read the account from the host's intent. */
    @Before
    public void signedIn() {
        com.dorrario.utils.DorraRioUtils.parseIntent(new Intent().putExtra("DorraRioExtra.Account.Uin", "10001"));
    }

    private int id(QvipPayManagerActivity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void rowsFollowTheFlagsAndOpenTheirPages() {
        Intent intent = new Intent()
                .putExtra("QvipPayManagerActivity.IS_RECORD_DISABLED", 0)
                .putExtra("QvipPayManagerActivity.IS_DISABLE_MY_ADDRESS", 0);
        QvipPayManagerActivity a = Robolectric.buildActivity(QvipPayManagerActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.findViewById(id(a, "qwallet_manager_password")).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(id(a, "qwallet_manager_record")).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(id(a, "qwallet_manager_address")).getVisibility());

        a.findViewById(id(a, "qwallet_manager_record")).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(QQBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.vip.example/wallet/index.html?_wv=7&sid=", page.getStringExtra("url"));
        assertEquals("支付管理", page.getStringExtra("leftViewText"));
    }

    @Test
    public void withoutFlagsOnlyTheSafetyRowShows() {
        QvipPayManagerActivity a = Robolectric.buildActivity(QvipPayManagerActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(id(a, "qwallet_manager_password")).getVisibility());
        assertEquals(View.GONE, a.findViewById(id(a, "qwallet_manager_record")).getVisibility());
        assertEquals(View.GONE, a.findViewById(id(a, "qwallet_manager_address")).getVisibility());
        a.findViewById(id(a, "qwallet_manager_safe")).performClick();
        assertEquals("http://vip.example/m/wallet/intro.html?_wv=7", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }
}
