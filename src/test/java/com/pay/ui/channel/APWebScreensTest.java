package com.pay.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorrario.qres.MR;
import com.pay.api.APAndroidPayAPI;
import com.pay.api.APAndroidPayAPITest;
import com.pay.api.request.APGameRequest;
import com.pay.ui.common.APUICommonMethod;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;

/**
 * The pay screens that open a web page, started inside a game-coin pay as their callers start
 * them: the H5 store (the host's browser; its return ends the pay for the host) and the Q-coin
 * limit page (the limit page for the save's error code; closing it ends the pay for the host).
 */
@RunWith(RobolectricTestRunner.class)
public class APWebScreensTest {
	private final APAndroidPayAPITest.HostCallBack host = new APAndroidPayAPITest.HostCallBack();
	private static int users;

	@Before
	public void setUp() throws Exception {
		BackendStub.start();
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
		APGameRequest game = APAndroidPayAPITest.request(new APGameRequest(), "u-web" + (++users));
		game.saveValue = "60";
		APAndroidPayAPI.launchPay(game, host);
		assertNotNull(APAndroidPayAPITest.nextScreen()); // the amount screen: the pay session stands
	}

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	@Test
	public void theH5StoreOpensInTheHostBrowserAndItsReturnEndsThePay() throws Exception {
		Intent store = new Intent(RuntimeEnvironment.getApplication(), APProxyActivity.class)
				.putExtra("mode", 1).putExtra("url", "https://pay.example/h5/store?offerid=1450000001");
		APProxyActivity proxy = Robolectric.buildActivity(APProxyActivity.class, store).setup().get();
		Intent browser = shadowOf(proxy).getNextStartedActivity();
		assertEquals(QQBrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("https://pay.example/h5/store?offerid=1450000001", browser.getStringExtra("url"));

		shadowOf(proxy).receiveResult(browser, Activity.RESULT_CANCELED, null); // back from the store
		host.await();
		assertEquals(2, host.heard.resultCode); // the user left without paying
	}

	@Test
	public void theQCoinLimitPageShowsTheLimitForTheErrorCodeAndClosingItEndsThePay() throws Exception {
		Intent page = new Intent(RuntimeEnvironment.getApplication(), APWebNoBalanceActivity.class)
				.putExtra("errCode", "1138");
		APWebNoBalanceActivity screen = Robolectric.buildActivity(APWebNoBalanceActivity.class, page).setup().get();
		String url = ((WebView) screen.findViewById(MR.id.fr)).getUrl();
		assertTrue(url, url.startsWith("https://pay.example/h5/active/qb_limit.shtml?"));
		assertTrue(url, url.contains("openId=u-web" + users));
		assertTrue(url, url.contains("errCode=1138"));
		assertTrue(url, url.contains("page=qbLimit_nobalance"));

		screen.findViewById(MR.id.closeButton).performClick();
		assertTrue(screen.isFinishing());
		host.await();
		assertEquals(2, host.heard.resultCode);
	}
}
