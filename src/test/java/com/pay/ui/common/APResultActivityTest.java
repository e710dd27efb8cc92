package com.pay.ui.common;

import static org.junit.Assert.assertEquals;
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
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APHFPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

/**
 * Game coins paid by phone bill: the user sends the SMS from the phone's SMS app and, back on the
 * phone-bill screen, says it was sent; the order's status is asked. Paid (the test marks it, as
 * the operator would), the result page shows the deal and closing it tells the host; still unpaid,
 * the page that keeps asking opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class APResultActivityTest {
	private BackendStub backend;
	private ActivityController<APHFPayActivity> phoneBill;
	private String token;
	private final APAndroidPayAPITest.HostCallBack host = new APAndroidPayAPITest.HostCallBack();
	private static int users; // each test pays as a user of its own (the app keeps the last user's keys)

	@Before
	public void setUp() throws Exception {
		backend = BackendStub.start();
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
		APGameRequest game = APAndroidPayAPITest.request(new APGameRequest(), "u-res" + (++users));
		game.saveValue = "60";
		APAndroidPayAPI.launchPay(game, host);
		APAndroidPayAPITest.payAmount("60");
		APAndroidPayAPITest.pickChannel("zalberia");
		phoneBill = Robolectric.buildActivity(APHFPayActivity.class, APAndroidPayAPITest.nextScreen()).setup();
		token = APDataInterface.singleton().getTokenId();
		APHFPayActivity screen = phoneBill.get();
		((APEditText) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_edit"))).getEditText().setText("13800138000");
		TextView send = (TextView) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_NextBottomBtn"));
		send.performClick();
		for (int i = 0; i < 300 && !"发送短信".equals(send.getText().toString()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		send.performClick(); // the phone's SMS app opens with the SMS that pays
		Intent sms = APAndroidPayAPITest.nextScreen();
		assertEquals("PAY " + token, sms.getStringExtra("sms_body"));
	}

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	/** Back from the SMS app: the screen asks whether the SMS went; the user says it did. */
	private Intent smsSent() throws InterruptedException {
		phoneBill.pause().resume();
		Dialog asked = ShadowDialog.getLatestDialog();
		assertNotNull(APAndroidPayAPITest.text(asked.getWindow().getDecorView(), "您是否已成功发送短信？"));
		APAndroidPayAPITest.text(asked.getWindow().getDecorView(), "成功发送").performClick();
		return APAndroidPayAPITest.nextScreen();
	}

	@Test
	public void aPaidPhoneBillShowsTheResultPageAndClosingItTellsTheHost() throws Exception {
		backend.setPaid(token, true);
		Intent started = smsSent();
		assertEquals(APResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(6, started.getIntExtra("channel", -1));
		APResultActivity result = Robolectric.buildActivity(APResultActivity.class, started).setup().get();
		APHead head = (APHead) result.findViewById(MR.id.dr);
		assertEquals("关闭", head.getRightButton().getText().toString());
		host.heard = null; // what the host hears when the page closes
		head.getRightButton().performClick();
		assertEquals(0, host.await().resultCode); // paid
	}

	@Test
	public void anUnpaidPhoneBillOpensThePageThatKeepsAsking() throws Exception {
		Intent started = smsSent();
		assertEquals(APInternalResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("delay", started.getStringExtra("state"));
		assertTrue(!backend.isPaid(token));
	}

	@Test
	public void thePageThatKeepsAskingOpensTheResultPageOncePaid() throws Exception {
		Intent started = smsSent();
		Robolectric.buildActivity(APInternalResultActivity.class, started).setup();
		backend.setPaid(token, true);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)); // it asks every ten seconds
		Intent next = APAndroidPayAPITest.nextScreen();
		assertNotNull(next);
		assertEquals(APResultActivity.class.getName(), next.getComponent().getClassName());
	}
}
