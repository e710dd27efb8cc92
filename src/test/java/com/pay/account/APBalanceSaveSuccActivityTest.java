package com.pay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.qres.MR;
import com.pay.api.APAndroidPayAPI;
import com.pay.api.APAndroidPayAPITest;
import com.pay.api.request.APAccountRequest;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APMCardInputActivity;
import com.pay.ui.channel.APMCardValueActivity;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.saveAccount.APSaveAccountActivity;

import java.time.Duration;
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
 * A Q-coin save paid with a top-up card: once the back end takes the card (its face value picked),
 * the page that asks how the card order stands opens; the order paid (the test marks it, as the
 * card's operator would), the result page shows and its "query balance" opens the balance page.
 */
@RunWith(RobolectricTestRunner.class)
public class APBalanceSaveSuccActivityTest {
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

	@Test
	@SuppressWarnings("unchecked")
	public void aTakenCardIsAskedAfterAndOncePaidTheResultPageOpensTheBalance() throws Exception {
		backend.state.put("D.qdBalance.u-csave", 25);
		APAndroidPayAPITest.launchPay(new APAccountRequest(), "u-csave", "10");
		Activity amount = Robolectric.buildActivity(APSaveAccountActivity.class, APAndroidPayAPITest.nextScreen()).setup().get();
		((EditText) amount.findViewById(MR.id.edit_input)).setText("10");
		amount.findViewById(MR.id.sure_button).performClick();
		APAndroidPayAPITest.pickChannel("mcard");
		APMCardInputActivity input = Robolectric.buildActivity(APMCardInputActivity.class, APAndroidPayAPITest.nextScreen()).setup().get();
		APAndroidPayAPITest.typeCard(input, "123456789012345", "543210987654321");
		Intent valueScreen = APAndroidPayAPITest.nextScreen(); // no face value yet (1413)
		APMCardValueActivity values = Robolectric.buildActivity(APMCardValueActivity.class, valueScreen).setup().get();
		ListView valueList = (ListView) values.findViewById(MR.id.cq);
		valueList.performItemClick(valueList.getAdapter().getView(0, null, valueList), 0, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		APAndroidPayAPITest.text(confirm.getWindow().getDecorView(), "确定").performClick();
		shadowOf(input).receiveResult(valueScreen, shadowOf(values).getResultCode(), shadowOf(values).getResultIntent());

		Intent asking = APAndroidPayAPITest.nextScreen();
		assertEquals(APInternalResultActivity.class.getName(), asking.getComponent().getClassName());
		assertEquals(5, asking.getIntExtra("channel", 0));
		List<Map<String, String>> orders = (List<Map<String, String>>) backend.state.get("D.orders.u-csave");
		String billno = orders.get(orders.size() - 1).get("billno");
		assertEquals(billno, APDataInterface.singleton().getTelOrderID());
		assertFalse(backend.isPaid(billno));

		Robolectric.buildActivity(APInternalResultActivity.class, asking).setup();
		backend.setPaid(billno, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // it asks every ten seconds
		Intent done = APAndroidPayAPITest.nextScreen();
		assertEquals(APResultActivity.class.getName(), done.getComponent().getClassName());
		APResultActivity result = Robolectric.buildActivity(APResultActivity.class, done).setup().get();
		Button balance = (Button) result.findViewById(MR.id.ey);
		assertEquals("查询余额", balance.getText().toString());
		balance.performClick();
		Intent next = APAndroidPayAPITest.nextScreen();
		assertNotNull(next);
		assertEquals(APBalanceSaveSuccActivity.class.getName(), next.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(APBalanceSaveSuccActivity.class, next).setup().get();
		TextView number = (TextView) page.findViewById(APCommMethod.getId(page, "boss_unipay_balanceNumber"));
		for (int i = 0; i < 300 && !number.getText().toString().contains("."); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("0.25", number.getText().toString()); // the account's balance, as the back end holds it
	}
}
