package com.dorrario.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.QQBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My bank cards: the friend-pay row opens its page in the host's browser; the add-card row opens
 * the pay SDK's bind-card screen for the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class QvipPayBankListActivityTest {

    /** The host has signed 10001 in and loaded the wallet, which read the account from its intent. */
    @Before
    public void signedIn() {
        System.setProperty("host.uin", "10001");
        System.setProperty("host.skey", "SKEY1");
        BaseApplicationImpl.getApplication().getRuntime().getAppRuntime("dorrario_plugin.apk");
        DorraRioUtils.parseIntent(new Intent().putExtra("DorraRioExtra.Account.Uin", "10001").putExtra("DorraRioExtra.Account.NickName", "Ann"));
    }

    private int id(QvipPayBankListActivity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void rowsOpenTheFriendPayPageAndTheBindCardScreen() {
        QvipPayBankListActivity a = Robolectric.buildActivity(QvipPayBankListActivity.class).setup().get();

        a.findViewById(id(a, "add_friend_pay_container")).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(QQBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://myun.gardatec.com/mqq/payforan/index.shtml?_wv=536870913&_wvx=10&f=sz", page.getStringExtra("url"));

        a.findViewById(id(a, "add_bankcard_container")).performClick();
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.BindBankActivity", bind.getComponent().getClassName());
        assertEquals("10001", bind.getStringExtra("uin"));
        assertEquals("SKEY1", bind.getStringExtra("qq_skey"));
        assertEquals(2, bind.getIntExtra("come_from", 0));
    }
}
