package com.dorrario.activity;

import stub.host.PostingResultReceiverShadow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import mqq.app.AppRuntime;
import mqq.manager.TicketManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendStub;

import unnamed.PopVideoDialog;

/**
 * The wallet home as the host opens it for a signed-in account: it asks the back end for the
 * home page and for the wallet's data, shows the account's balance, and the balance opens the
 * account page; the header's entries, the more-apps service and the pop video that the back end
 * holds show and open their pages. A pull-to-refresh that the feed page leaves unanswered for 15 s
 * ends with the retry tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingResultReceiverShadow.class)
public class DorraRioHomeActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = BackendStub.start();
        AppRuntime.setSignedInAccount("10001");
        TicketManager.setSkey("SKEY1");
        // as in a new process: no wallet answer kept from the test before
        com.gardatec.android.qqplugin.util.BalanceCache.getInstance().clear();
        // the account's balance for every test: a home's wallet answer that lands in the next
        // test (and is kept in BalanceCache after the clear above) carries the same balance
        backend.state.put("f.balance.10001", 12345L);
    }

    private TextView text(DorraRioHomeActivity a, String name) {
        return (TextView) a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private boolean asked(String path) {
        synchronized (backend.log) {
            for (BackendStub.Request r : backend.log) {
                if (r.path.endsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheBalanceFromTheBackEndAndItOpensTheAccount() throws Exception {
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        for (int i = 0; i < 200 && DorraRioHomeActivity.getTenPayInfo(home) == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();

        assertEquals("钱包", text(home, "qwallet_title_text").getText().toString());
        assertTrue(asked("WalletRecommendSvc.GetHomePage"));
        assertTrue(asked("/cgi-bin/clientv1.0/dorrario.cgi"));
        assertEquals("123.45", text(home, "cxv").getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(home.getResources().getIdentifier("cxs", "id", home.getPackageName())).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(QvipPayAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTabListOfOneTabOpensTheHome() throws Exception {
        // the host's tab list holds the wallet's tab alone: no feeds tab (index 1) to set up
        java.util.ArrayList<java.util.HashMap<String, String>> tabs = new java.util.ArrayList<>();
        java.util.HashMap<String, String> tab = new java.util.HashMap<>();
        tab.put("name", "钱包");
        tabs.add(tab);
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001").putExtra("entry_tab_info", tabs);
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("钱包", text(home, "qwallet_title_text").getText().toString());
    }

    @Test
    public void theTitleBarsPersonalEntryOpensThePersonalPage() throws Exception {
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("账户", text(home, "qwallet_title_right_text").getText().toString());

        home.findViewById(home.getResources().getIdentifier("qwallet_title_right_layout", "id", home.getPackageName())).performClick();
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(QvipPayPersonalInfoActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(103, next.requestCode);
        QvipPayPersonalInfoActivity personal = Robolectric.buildActivity(QvipPayPersonalInfoActivity.class, next.intent).setup().get();
        TextView title = (TextView) personal.findViewById(personal.getResources().getIdentifier("qwallet_title_text", "id", personal.getPackageName()));
        assertEquals("账户", title.getText().toString());
    }

    @Test
    public void theBackEndsHeaderMoreAppsAndPopVideoShowAndOpenTheirPages() throws Exception {
        // what the back end holds for 10001 at start (stubs/backend-state.json)
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof PopVideoDialog); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("QQ卡", text(home, "cy7").getText().toString());
        assertEquals("理财通", text(home, "cyc").getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }

        home.findViewById(home.getResources().getIdentifier("cy5", "id", home.getPackageName())).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq.activity.QQBrowserActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://wallet.example/card"));

        Thread.sleep(com.dorrario.utils.DorraRioUtils.CLICK_INTERVAL);
        QvipPayWalletAppActivityTest.appView(home.getWindow().getDecorView(), 199).performClick();
        assertEquals(QvipPayWalletAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the pop video: a tap plays it (once downloaded), a tap while it plays opens it full screen
        android.app.Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        View container = video.findViewById(com.dorrario.R.id.video_container);
        container.performClick();
        for (int i = 0; i < 100 && !((android.widget.VideoView) video.findViewById(com.dorrario.R.id.video_view)).isPlaying(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        container.performClick();
        assertEquals(DorraRioFullVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePayCodeButtonOpensThePayCodeScreenForTheAccount() throws Exception {
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        home.findViewById(home.getResources().getIdentifier("cy0", "id", home.getPackageName())).performClick();
        Intent payCode = shadowOf(home).getNextStartedActivity();
        assertEquals("com.gardatec.android.qqplugin.activity.QrcodePayActivity", payCode.getComponent().getClassName());
        assertEquals("10001", payCode.getStringExtra("uin"));
        assertEquals("SKEY1", payCode.getStringExtra("qq_skey"));
    }

    @Test
    public void aPullToRefreshThatTheFeedPageDoesNotAnswerEndsWithTheRetryTip() throws Exception {
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DorraRioHomeActivity.getPullRefreshView(home).setRefreshing();
        assertTrue(DorraRioHomeActivity.getPullRefreshView(home).isRefreshing());
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals("\u672a\u66f4\u65b0\u6210\u529f\uff0c\u8bf7\u91cd\u8bd5!",
                DorraRioHomeActivity.getRefreshResultText(home).getText().toString());
        assertTrue(!DorraRioHomeActivity.getPullRefreshView(home).isRefreshing());
    }

    @Test
    public void aSecondPullToRefreshGetsItsOwnFifteenSeconds() throws Exception {
        Intent start = new Intent().putExtra("DorraRioExtra.Account.Uin", "10001");
        DorraRioHomeActivity home = Robolectric.buildActivity(DorraRioHomeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DorraRioHomeActivity.getPullRefreshView(home).setRefreshing();
        home.onFeedsEvent("{\"action\":1}"); // the feed page answers the first pull
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        DorraRioHomeActivity.getPullRefreshView(home).setRefreshing();
        // the first pull's 15 s are over, the second's are not
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(DorraRioHomeActivity.getPullRefreshView(home).isRefreshing());
    }
}
