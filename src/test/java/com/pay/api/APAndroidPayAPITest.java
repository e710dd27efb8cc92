package com.pay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pay.account.APBalanceActivity;
import com.pay.api.request.APAccountRequest;
import com.pay.api.request.APBaseRequest;
import com.pay.api.request.APGameRequest;
import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.tool.APCommMethod;
import com.pay.ui.payCenter.APBuyInputNumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;

/**
 * The pay SDK's host entry, from the host's call: the account balance (asked with a fresh key),
 * the balance screen, and a game-coin purchase that opens the amount screen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // a query first, then the jobs that open screens
public class APAndroidPayAPITest {
	private BackendStub backend;
	private Activity host;
	private APBaseHttpAns heard;

	@Before
	public void setUp() {
		backend = BackendStub.start();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		APAndroidPayAPI.Initialize(host);
	}

	/** The host drops its pending orders when it is done; what the last job left settles here. */
	@After
	public void tearDown() throws Exception {
		APAndroidPayAPI.release();
		settle();
	}

	private static <T extends APBaseRequest> T request(T r, String openId) {
		r.offerId = "1450000001";
		r.openId = openId;
		r.openKey = "key-" + openId;
		r.sessionId = "openid";
		r.sessionType = "kp_actoken";
		r.pf = "qq_m_qq";
		return r;
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** The next screen the pay SDK started (from whichever of its activities). */
	private static Intent nextScreen() throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) return next;
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void a_accountBalanceIsBothBalancesOfTheAccount() throws Exception {
		backend.state.put("D.qbBalance.u-api", 30);
		backend.state.put("D.qdBalance.u-api", 20);
		APAndroidPayAPI.getAccountBalance(request(new APAccountRequest(), "u-api"), new IAPHttpAnsObserver() {
			@Override
			public void onFinish(APBaseHttpAns ans) {
				heard = ans;
			}

			@Override
			public void onError(APBaseHttpAns ans) {
				heard = ans;
			}

			@Override
			public void onStop(APBaseHttpAns ans) {
				heard = ans;
			}
		});
		for (int i = 0; i < 300 && heard == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull(heard);
		assertEquals(0, heard.getResultCode());
		assertEquals("50", ((APGetAccBalanceAns) heard).getBanlace());
	}

	@Test
	public void b_balanceViewShowsTheBalanceScreen() throws Exception {
		backend.state.put("D.qbBalance.u-api", 7); // shown in yuan
		backend.state.put("D.qdBalance.u-api", 0);
		APAndroidPayAPI.LaunchBalanceView(request(new APAccountRequest(), "u-api"), new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APBalanceActivity.class.getName(), started.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<APBalanceActivity> controller =
				Robolectric.buildActivity(APBalanceActivity.class, started).setup();
		Activity screen = controller.get();
		TextView number = (TextView) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_balanceNumber"));
		for (int i = 0; i < 300 && !number.getText().toString().contains("."); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("0.07", number.getText().toString());
		// The user leaves the screen: the pay flow ends here, not in the next job.
		controller.pause().stop().destroy();
	}

	@Test
	public void c_gameCoinPurchaseOpensTheAmountScreen() throws Exception {
		APGameRequest game = request(new APGameRequest(), "u-api");
		game.saveValue = "60";
		APAndroidPayAPI.launchPay(game, new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APBuyInputNumActivity.class.getName(), started.getComponent().getClassName());
	}

	/** The host's pay callback; these jobs end on a screen, not in a callback. */
	static final class HostCallBack implements IAPPayCallBack {
		@Override
		public void PayCallBack(APPayResponseInfo responseInfo) {
		}

		@Override
		public void PayNeedLogin() {
		}
	}
}
