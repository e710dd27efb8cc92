package com.dorrario.activity;

import stub.host.PostingResultReceiverShadow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mqq.app.AppRuntime;
import mqq.manager.TicketManager;

import com.gardatec.android.qqplugin.util.BalanceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/**
 * The account page as the wallet home opens it (the home's balance): it shows the wallet's balance
 * and the Q coins from the back end; withdraw and deposit open their screens, withdraw with nothing
 * to withdraw says so instead; the extra entry that the back end names for the account opens its
 * page; after the back end's entries the bank cards entry opens the card list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingResultReceiverShadow.class)
public class QvipPayAccountActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
        AppRuntime.setSignedInAccount("10011");
        TicketManager.setSkey("SKEY1");
        // as in a new process: no wallet answer kept from the test before
        BalanceCache.getInstance().clear();
        backend.state.remove("C.10011.account");
    }

    private static int id(android.app.Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** The home of 10011, its balance clicked, the account page it opens once its balance shows. */
    private QvipPayAccountActivity accountOfTheHome(String balance) throws Exception {
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10011");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(id(home, "cxs")).performClick();
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        QvipPayAccountActivity account = Robolectric.buildActivity(QvipPayAccountActivity.class, next).setup().get();
        TextView amount = account.findViewById(id(account, "top_layout_balance_amount_text"));
        for (int i = 0; i < 200 && !balance.equals(amount.getText().toString()); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(balance, amount.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (shadowOf(account).getNextStartedActivity() != null) {
        }
        return account;
    }

    @Test
    public void showsTheQCoinsAndWithdrawAndDepositOpenTheirScreens() throws Exception {
        backend.state.put("f.balance.10011", 12345L);
        backend.state.put("D.qbBalance.10011", 300);
        backend.state.put("D.qdBalance.10011", 50);
        QvipPayAccountActivity account = accountOfTheHome("123.45");
        TextView qb = account.findViewById(id(account, "top_layout_qb_amount_text"));
        for (int i = 0; i < 200 && qb.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("3.5元", qb.getText().toString());
        account.findViewById(id(account, "top_layout_withdraw_layout")).performClick();
        Intent withdraw = shadowOf(account).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.WithdrawActivity", withdraw.getComponent().getClassName());
        Thread.sleep(600);
        account.findViewById(id(account, "top_layout_deposit_layout")).performClick();
        Intent deposit = shadowOf(account).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.DepositStartActivity", deposit.getComponent().getClassName());
    }

    @Test
    public void withNothingToWithdrawTheRowSaysSo() throws Exception {
        backend.state.put("f.balance.10011", 0L);
        QvipPayAccountActivity account = accountOfTheHome("0.00");
        account.findViewById(id(account, "top_layout_withdraw_layout")).performClick();
        assertEquals(account.getString(com.dorrario.R.string.wallet_account_withdraw_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void theAccountsExtraEntryFromTheBackEndOpensItsPage() throws Exception {
        Map<String, Object> page = new HashMap<>();
        page.put("extralEntryName", "信用");
        page.put("extralEntryUrl", "https://wallet.example/credit");
        backend.state.put("C.10011.account", page);
        backend.state.put("f.balance.10011", 0L);
        QvipPayAccountActivity account = accountOfTheHome("0.00");
        android.view.View extra = account.findViewById(id(account, "top_layout_red_layout"));
        for (int i = 0; i < 200 && !extra.isShown(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("信用", extra.getContentDescription().toString());
        extra.performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.QQBrowserActivity", next.getComponent().getClassName());
        assertEquals(true, next.getStringExtra("url").startsWith("https://wallet.example/credit"));
    }

    @Test
    public void theBankCardsEntryAfterTheBackEndsEntriesOpensTheCardList() throws Exception {
        Map<String, Object> page = new HashMap<>();
        page.put("entries", java.util.List.of(Map.of("type", 4, "name", "理财", "url", "https://wallet.example/licai",
                "iconUrl", "https://img.example/account/licai.png")));
        backend.state.put("C.10011.account", page);
        backend.state.put("f.balance.10011", 0L);
        QvipPayAccountActivity account = accountOfTheHome("0.00");
        android.view.ViewGroup entries = account.findViewById(id(account, "top_layout_entry_layout"));
        for (int i = 0; i < 200 && entries.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(2, entries.getChildCount());
        assertEquals("理财", ((TextView) entries.getChildAt(0).findViewById(id(account, "tv_title"))).getText().toString());
        assertEquals("我的银行卡", ((TextView) entries.getChildAt(1).findViewById(id(account, "tv_title"))).getText().toString());
        entries.getChildAt(1).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(QvipPayBankListActivity.class.getName(), next.getComponent().getClassName());
    }
}
