package com.pay.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.APAndroidPayAPITest;
import com.pay.api.request.APGameRequest;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APEditText;
import com.pay.ui.common.APUICommonMethod;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/**
 * Game coins paid by phone bill from the channel list: the order's token first, then the phone-bill
 * screen, whose Next stays off until the number has 11 digits; the number's operator comes from the
 * back end, Next turns into sending the SMS that pays, and the order stays unpaid. A number whose
 * operator pays on its own H5 page (the answer names it) opens that page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class APHFPayActivityTest {

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	/** The phone-bill screen of a game-coin pay by the user, picked in the channel list. */
	private static APHFPayActivity phoneBillScreen(String user) throws Exception {
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
		APAndroidPayAPITest.launchPay(new APGameRequest(), user, "60");
		APAndroidPayAPITest.payAmount(null);
		APAndroidPayAPITest.pickChannel("zalberia");
		Intent started = APAndroidPayAPITest.nextScreen();
		assertEquals(APHFPayActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(APHFPayActivity.class, started).setup().get();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aPhoneNumberGetsItsOperatorAndTheSmsThatPays() throws Exception {
		BackendStub backend = BackendStub.start();
		APHFPayActivity screen = phoneBillScreen("u-hf");
		String token = APDataInterface.singleton().getTokenId();
		assertFalse(token.isEmpty()); // the order the phone bill pays

		EditText phone = ((APEditText) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_edit"))).getEditText();
		View next = screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_NextBottomBtn"));
		phone.setText("1380013800");
		assertFalse(next.isEnabled());
		phone.setText("13800138000");
		assertTrue(next.isEnabled());
		next.performClick();
		TextView operator = (TextView) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_operatorLocalTv"));
		for (int i = 0; i < 300 && operator.getText().length() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("中国移动 1380013", operator.getText().toString());
		TextView tip = (TextView) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_somethingTv"));
		assertTrue(tip.getText().toString().endsWith("点击发送短信将立即扣费")); // the SMS charges the phone bill
		assertEquals("发送短信", ((TextView) next).getText().toString());
		List<Map<String, String>> orders = (List<Map<String, String>>) backend.state.get("D.orders.u-hf");
		assertEquals("6", orders.get(orders.size() - 1).get("channel"));
		assertFalse(backend.isPaid(token));
	}

	@Test
	public void aNumberWhoseOperatorPaysOnItsH5PageOpensThatPage() throws Exception {
		BackendStub.start();
		APHFPayActivity screen = phoneBillScreen("u-hf5");
		((APEditText) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_edit"))).getEditText().setText("18912345678");
		screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_NextBottomBtn")).performClick();
		Intent page = APAndroidPayAPITest.nextScreen();
		assertEquals(APHFH5Activity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").contains("billno=" + APDataInterface.singleton().getTokenId()));
		assertEquals(3001, shadowOf(screen).getNextStartedActivityForResult().requestCode);
	}

	/** The keyboard's done key (its Enter, a down and an up event) sends the SMS once, as Next does. */
	@Test
	public void theKeyboardsDoneKeyOpensTheSmsAppOnce() throws Exception {
		BackendStub.start();
		APHFPayActivity screen = phoneBillScreen("u-hfx");
		EditText phone = ((APEditText) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_edit"))).getEditText();
		TextView next = (TextView) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_NextBottomBtn"));
		phone.requestFocus();
		phone.setText("13800138000");
		next.performClick();
		for (int i = 0; i < 300 && !"发送短信".equals(next.getText().toString()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		phone.performClick(); // a tap on the number brings the screen's keyboard back
		View done = screen.findViewById(APCommMethod.getId(screen, "tenpay_keyboard_x"));
		assertTrue(done.isShown());
		done.performClick();
		assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).getNextStartedActivity().getAction());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
