package com.pay.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.APAndroidPayAPITest;
import com.pay.api.request.APGameRequest;
import com.pay.ui.common.APUICommonMethod;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/**
 * The mobile top-up card screen of a game-coin pay (the channel list's "mcard"): an empty or short
 * serial number or password stays on the screen with the code's own hint; a card with both pays
 * through the card channel (5), and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class APMCardInputActivityTest {
	private BackendStub backend;
	private APMCardInputActivity screen;

	@Before
	public void setUp() throws Exception {
		backend = BackendStub.start();
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
		APAndroidPayAPITest.launchPay(new APGameRequest(), "u-card", "60");
		APAndroidPayAPITest.nextScreen(); // the amount screen
		screen = Robolectric.buildActivity(APMCardInputActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	private void pay(String serial, String password) {
		APAndroidPayAPITest.typeCard(screen, serial, password);
	}

	@Test
	public void anEmptyOrShortSerialNumberOrPasswordStaysOnTheScreen() {
		pay("", "123456789012345");
		assertEquals("请输入手机充值卡序列号", ShadowToast.getTextOfLatestToast());
		pay("12345678901234", "123456789012345");
		assertEquals("请输入正确的手机充值卡序列号", ShadowToast.getTextOfLatestToast());
		pay("123456789012345", "");
		assertEquals("请输入手机充值卡密码", ShadowToast.getTextOfLatestToast());
		pay("123456789012345", "1234");
		assertEquals("请输入正确的手机充值卡密码", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(null, backend.state.get("D.orders.u-card"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aCardWithSerialAndPasswordPaysThroughTheCardChannelUnpaid() throws Exception {
		pay("123456789012345", "543210987654321");
		List<Map<String, String>> orders = null;
		for (int i = 0; i < 300 && (orders == null || orders.get(0).get("save") == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			orders = (List<Map<String, String>>) backend.state.get("D.orders.u-card");
		}
		assertEquals("5", orders.get(0).get("channel"));
		assertFalse(backend.isPaid(orders.get(0).get("billno")));
	}
}
