package com.pay.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.APAndroidPayAPITest;
import com.pay.api.request.APGameRequest;
import com.pay.tool.APCommMethod;
import com.pay.ui.common.APEditText;
import com.pay.ui.common.APPayVerifyCodeActivity;
import com.pay.ui.common.APUICommonMethod;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.BackendStub;

/**
 * The QQ card screen of a game-coin pay: the back end asks the card save for the picture code
 * first; the code screen (request 10002) hands the typed code back and the save goes again with
 * it: a wrong code is asked again (vcerror), the right one lets the save through, unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class APQCardPayActivityTest {
	private BackendStub backend;
	private APQCardPayActivity screen;

	@Before
	public void setUp() throws Exception {
		backend = BackendStub.start();
		APAndroidPayAPI.Initialize(Robolectric.buildActivity(Activity.class).setup().get());
		APAndroidPayAPITest.launchPay(new APGameRequest(), "u-qcard", "30");
		APAndroidPayAPITest.nextScreen(); // the amount screen
		screen = Robolectric.buildActivity(APQCardPayActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** Waits for the picture code screen the card screen opens, types the code and hands the result back. */
	private void typeCode(ShadowActivity card, boolean wrongBefore, boolean wrong) throws Exception {
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// The amount screen that launchPay opened comes first in the list of started screens.
		waitFor(() -> (started[0] = card.getNextStartedActivityForResult()) != null && started[0].requestCode == 10002);
		assertEquals(APPayVerifyCodeActivity.class.getName(), started[0].intent.getComponent().getClassName());
		assertEquals(wrongBefore, started[0].intent.getBooleanExtra("vcerror", !wrongBefore));
		APPayVerifyCodeActivity page = Robolectric.buildActivity(APPayVerifyCodeActivity.class, started[0].intent).setup().get();
		waitFor(() -> backend.state.get("D.vcode.u-qcard") != null);
		String code = ((String) backend.state.get("D.vcode.u-qcard")).split(":")[1];
		((EditText) page.findViewById(APCommMethod.getId(page, "boss_unipay_id_verCodeEdit"))).setText(wrong ? "0000" : code);
		page.findViewById(APCommMethod.getId(page, "boss_unipay_id_BottomBtn")).performClick();
		assertEquals(10002, shadowOf(page).getResultCode());
		card.receiveResult(started[0].intent, 10002, shadowOf(page).getResultIntent());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aCardSaveAsksThePictureCodeAndGoesAgainWithIt() throws Exception {
		((APEditText) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_qcard_number"))).getEditText().setText("1234567890");
		((APEditText) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_qcard_password"))).getEditText().setText("87654321");
		screen.findViewById(APCommMethod.getId(screen, "boss_unipay_id_BottomBtn")).performClick();
		ShadowActivity card = shadowOf(screen);

		typeCode(card, false, true);
		typeCode(card, true, false);
		waitFor(() -> backend.state.get("D.vcode.u-qcard") == null);

		assertNull(backend.state.get("D.vcode.u-qcard"));
		List<Map<String, String>> orders = (List<Map<String, String>>) backend.state.get("D.orders.u-qcard");
		assertEquals("4", orders.get(0).get("channel"));
		assertFalse(backend.isPaid(orders.get(0).get("billno")));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(card.getNextStartedActivityForResult());
	}
}
