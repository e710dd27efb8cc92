package com.pay.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dorrario.qres.MR;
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
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

/**
 * A top-up card paid from the channel list: the back end can't charge a card of no face value
 * (1413), so the face value screen opens; the value picked and confirmed goes with the card
 * again, and the order stays unpaid. Back on the value screen the card is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class APMCardValueActivityTest {
	private BackendStub backend;
	private APMCardInputActivity input;
	private Intent valueScreen;

	@Before
	public void setUp() throws Exception {
		backend = BackendStub.start();
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
		APAndroidPayAPITest.launchPay(new APGameRequest(), "u-mval", "60");
		APAndroidPayAPITest.payAmount("60");
		APAndroidPayAPITest.pickChannel("mcard");
		input = Robolectric.buildActivity(APMCardInputActivity.class, APAndroidPayAPITest.nextScreen()).setup().get();
		APAndroidPayAPITest.typeCard(input, "123456789012345", "543210987654321");
		valueScreen = APAndroidPayAPITest.nextScreen();
	}

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, String>> orders() {
		return (List<Map<String, String>>) backend.state.get("D.orders.u-mval");
	}

	@Test
	public void aCardOfNoFaceValueAsksForItAndThePickedValuePaysUnpaid() throws Exception {
		assertEquals(APMCardValueActivity.class.getName(), valueScreen.getComponent().getClassName());
		assertEquals("0", orders().get(0).get("card_value"));
		APMCardValueActivity values = Robolectric.buildActivity(APMCardValueActivity.class, valueScreen).setup().get();
		ListView list = (ListView) values.findViewById(MR.id.cq);
		assertEquals(5, list.getAdapter().getCount()); // 10, 20, 30, 50, 100 yuan
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Dialog confirm = ShadowDialog.getLatestDialog();
		// the amount is not fixed: the card's value (at the offer's rate, 10 a yuan) is what it buys
		assertNotNull(APAndroidPayAPITest.text(confirm.getWindow().getDecorView(), "您选择的是30元面值的充值卡,将充值300金币。"));
		assertNotNull(APAndroidPayAPITest.text(confirm.getWindow().getDecorView(), "确定"));
		APAndroidPayAPITest.text(confirm.getWindow().getDecorView(), "确定").performClick();
		assertTrue(values.isFinishing());
		assertEquals(20001, shadowOf(values).getResultCode());
		// The input screen hears the pick and sends the card again, now with its value.
		shadowOf(input).receiveResult(valueScreen, shadowOf(values).getResultCode(), shadowOf(values).getResultIntent());
		Map<String, String> last = null;
		for (int i = 0; i < 300 && (last == null || !"30".equals(last.get("card_value"))); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			last = orders().get(orders().size() - 1);
		}
		assertEquals("30", last.get("card_value"));
		assertEquals("5", last.get("channel"));
		assertFalse(backend.isPaid(last.get("billno")));
	}

	@Test
	public void backOnTheValueScreenSendsNoCard() throws Exception {
		APMCardValueActivity values = Robolectric.buildActivity(APMCardValueActivity.class, valueScreen).setup().get();
		values.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertEquals(20002, shadowOf(values).getResultCode());
		int sent = orders().size();
		shadowOf(input).receiveResult(valueScreen, shadowOf(values).getResultCode(), null);
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(sent, orders().size());
		assertEquals("0", orders().get(sent - 1).get("card_value"));
		assertFalse(input.isFinishing());
	}
}
