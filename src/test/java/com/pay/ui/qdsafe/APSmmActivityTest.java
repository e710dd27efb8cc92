package com.pay.ui.qdsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.qres.MR;
import com.pay.api.APAndroidPayAPI;
import com.pay.api.APAndroidPayAPITest;
import com.pay.api.request.APGameRequest;
import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APUICommonMethod;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendStub;
import unnamed.ChannelInfo;
import unnamed.ReportParams;

/**
 * A game-coin pay of more than 100 coins from the Q-coin account: the back end asks the account's
 * security check first; the SMS code screen opens (its code sent and typed, the save goes again
 * and the unpaid order is refused), or, with no SMS codes left, the safe center's page.
 */
@RunWith(RobolectricTestRunner.class)
public class APSmmActivityTest {
	private BackendStub backend;

	@Before
	public void setUp() {
		backend = BackendStub.start();
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	/** Pays 200 game coins from the Q-coin account (the channel list's first item); the next screen. */
	private Intent payFromQCoins(String openId) throws Exception {
		backend.state.put("D.qbBalance." + openId, 500);
		APAndroidPayAPITest.launchPay(new APGameRequest(), openId, "200");
		APAndroidPayAPITest.payAmount(null);
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, APAndroidPayAPITest.nextScreen()).setup().get();
		ListView list = (ListView) channels.findViewById(MR.id.channel_list);
		assertEquals("qbqd", ((ChannelInfo) list.getItemAtPosition(0)).channelId);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return APAndroidPayAPITest.nextScreen();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theSecurityCheckOpensTheSmsCodeScreenWhoseCodeSavesAgain() throws Exception {
		Intent started = payFromQCoins("u-mb");
		assertEquals(APSmmActivity.class.getName(), started.getComponent().getClassName());
		String billno = ((List<Map<String, String>>) backend.state.get("D.orders.u-mb")).get(0).get("billno");
		assertEquals("mb_sms_" + billno, started.getStringExtra("smsinfo"));
		assertEquals(3, started.getIntExtra("count", 0));
		APSmmActivity screen = Robolectric.buildActivity(APSmmActivity.class, started).setup().get();
		screen.findViewById(MR.id.e).performClick(); // send the code
		TextView hint = (TextView) screen.findViewById(MR.id.f);
		for (int i = 0; i < 300 && !hint.getText().toString().contains("138****"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(hint.getText().toString().contains("138****"));
		((EditText) screen.findViewById(MR.id.b)).setText((String) backend.state.get("D.mbcode.u-mb"));
		screen.findViewById(MR.id.g).performClick();
		TextView error = (TextView) screen.findViewById(MR.id.h);
		for (int i = 0; i < 300 && !error.getText().toString().contains("未支付"); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// The check passed; the back end does not charge the account for the unpaid order.
		assertTrue(error.getText().toString().contains(billno + "未支付"));
		assertFalse(backend.isPaid(billno));
	}

	/** Opened with no pay session, the screen closes before its views are made; its end must not crash. */
	@Test
	public void withoutAPaySessionTheScreenClosesWithoutACrash() {
		APDataInterface.singleton().setDataValid(false);
		ReportParams.getInstance().setDebugEnabled(false);
		ActivityController<APSmmActivity> screen = Robolectric.buildActivity(APSmmActivity.class).create();
		assertTrue(screen.get().isFinishing());
		screen.destroy();
	}

	@Test
	public void withNoSmsCodesLeftTheSafeCentersPageOpens() throws Exception {
		backend.state.put("D.mbLeft.u-mb2", 0);
		Intent started = payFromQCoins("u-mb2");
		assertEquals(APSafeCenterWebActivity.class.getName(), started.getComponent().getClassName());
		APSafeCenterWebActivity page = Robolectric.buildActivity(APSafeCenterWebActivity.class, started).setup().get();
		assertTrue(((WebView) page.findViewById(MR.id.fr)).getUrl().startsWith("http://h5.paygateway.example/h5/sdk/mbcheck?billno="));
	}
}
