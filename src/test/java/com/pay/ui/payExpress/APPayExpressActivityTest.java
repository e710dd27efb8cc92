package com.pay.ui.payExpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrario.qres.MR;
import com.pay.api.APAndroidPayAPI;
import com.pay.api.APAndroidPayAPITest;
import com.pay.api.request.APGameRequest;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APAlertDialog;
import com.pay.ui.common.APUICommonMethod;

import java.util.ArrayList;
import java.util.HashMap;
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
 * Game coins of a fixed amount for a user whose last paid order went through the Q-coin account:
 * the buy page names that express channel, so the one-step pay page opens instead of the channel
 * list. Paying there charges the Q coins (refused: the new order is unpaid, the back end's message
 * shows); "change channel" opens the channel list.
 */
@RunWith(RobolectricTestRunner.class)
public class APPayExpressActivityTest {
	private BackendStub backend;
	private Intent started;

	@Before
	public void setUp() throws Exception {
		backend = BackendStub.start();
		backend.state.put("D.qbBalance.u-exp", 100);
		Map<String, String> paid = new HashMap<String, String>(); // the user's earlier order, paid with Q coins
		paid.put("billno", "exp-paid-1");
		paid.put("kind", "save");
		paid.put("num", "60");
		paid.put("channel", "11");
		List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
		orders.add(paid);
		backend.state.put("D.orders.u-exp", orders);
		backend.setPaid("exp-paid-1", true);
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
		APGameRequest game = APAndroidPayAPITest.request(new APGameRequest(), "u-exp");
		game.saveValue = "60";
		game.isCanChange = false; // the amount is the app's: no amount screen
		APAndroidPayAPI.launchPay(game, new APAndroidPayAPITest.HostCallBack());
		started = APAndroidPayAPITest.nextScreen();
	}

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theExpressPageChargesTheQCoinsAndTheUnpaidOrderIsRefused() throws Exception {
		assertEquals(APPayExpressActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(11, started.getIntExtra("subChannel", -1));
		Activity page = Robolectric.buildActivity(APPayExpressActivity.class, started).setup().get();
		assertEquals("Q币", ((TextView) page.findViewById(MR.id.channel_name_text)).getText().toString());
		page.findViewById(MR.id.pay_button).performClick();
		List<Map<String, String>> orders = (List<Map<String, String>>) backend.state.get("D.orders.u-exp");
		Dialog alert = com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("未支付");
		assertNotNull(alert);
		Map<String, String> order = orders.get(orders.size() - 1);
		assertEquals("11", order.get("channel"));
		assertFalse(backend.isPaid(order.get("billno")));
		List<TextView> shown = new ArrayList<TextView>();
		APAndroidPayAPITest.collect(alert.getWindow().getDecorView(), shown);
		boolean told = false;
		for (TextView t : shown) told |= t.getText().toString().contains(order.get("billno") + "未支付");
		assertTrue(told);
	}

	@Test
	public void changeChannelOpensTheChannelList() throws Exception {
		Activity page = Robolectric.buildActivity(APPayExpressActivity.class, started).setup().get();
		page.findViewById(MR.id.channel_layout).performClick();
		Intent list = APAndroidPayAPITest.nextScreen();
		assertEquals(APChannelActivity.class.getName(), list.getComponent().getClassName());
		assertTrue(list.getBooleanExtra("isPayExpress", false));
	}
}
