package com.pay.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pay.network.modle.APSaveAns;
import com.pay.network.modle.APhfPayAns;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/**
 * A phone-bill direct charge as the phone-bill screen sends it: the order, a verification code for
 * the number, the charge (refused with a wrong code), then the order's state as the result screens
 * read it ("delay" while unpaid, "succeed" once paid).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBillOrderTest {
	private BackendStub backend;
	private APBaseHttpAns heard;

	private final IAPHttpAnsObserver observer = new IAPHttpAnsObserver() {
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
	};

	@Before
	public void setUp() {
		backend = BackendStub.start();
		APAppDataInterface.singleton().setOfferid("1450000001");
		APAppDataInterface.singleton().setEnv("release");
		APDataInterface.singleton().setOpenId("u-hf");
		APDataInterface.singleton().setOpenKey("key-hf");
	}

	private APBaseHttpAns await() throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (heard == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		APBaseHttpAns ans = heard;
		heard = null;
		assertNotNull("no answer", ans);
		return ans;
	}

	@Test
	public void directChargeNeedsTheCodeSentAndTheOrderStaysUnpaid() throws Exception {
		APNetworkManager net = APNetworkManager.getInstance();
		net.getKey(0, observer);
		assertEquals(0, await().getResultCode());
		net.getToken(observer);
		assertEquals(0, await().getResultCode());

		net.requestZalbeRia("zalberia_check_type", "", "1", "13812345678", "", "600.0", observer);
		APSaveAns check = (APSaveAns) await();
		assertEquals(0, check.getResultCode());
		assertEquals(1, check.getHf_payFlow());
		assertEquals("600.0", check.getHf_price());

		net.requestZalbeRia("zalberia_send_sms", "", "1", "13812345678", "", "600.0", observer);
		APSaveAns sent = (APSaveAns) await();
		String billno = sent.getHf_billno();
		String code = (String) backend.state.get("D.hfcode." + billno + ".13812345678");

		net.requestZalbeRia("zalberia_direct_pay", "", "1", "13812345678", "000000".equals(code) ? "111111" : "000000", "",
				observer);
		assertEquals(1001, await().getResultCode());
		net.requestZalbeRia("zalberia_direct_pay", "", "1", "13812345678", code, "", observer);
		APSaveAns paid = (APSaveAns) await();
		assertEquals(0, paid.getResultCode());
		assertEquals("unpaid", paid.getPayState());

		net.queryHFStatus(billno, observer);
		assertEquals("delay", ((APhfPayAns) await()).getHfStatus());
		backend.setPaid(billno, true);
		net.queryHFStatus(billno, observer);
		assertEquals("succeed", ((APhfPayAns) await()).getHfStatus());
	}

	@Test
	public void anOrderWhoseNewKeyDoesNotComeEndsInAnError() throws Exception {
		// an offer whose gateway asks for a new key, and whose key request finds no gateway
		APAppDataInterface.singleton().setOfferid("1450000039");
		backend.route("/v1/r/1450000039/mobile_get_token",
				req -> BackendStub.Response.json("{\"ret\":1094,\"msg\":\"key expired\",\"err_code\":\"100-100-1094\"}"));
		final List<String> ends = new CopyOnWriteArrayList<String>();
		APNetworkManager.getInstance().getToken(new IAPHttpAnsObserver() {
			@Override
			public void onFinish(APBaseHttpAns ans) {
				ends.add("finish " + ans.getResultCode());
			}

			@Override
			public void onError(APBaseHttpAns ans) {
				ends.add("error");
			}

			@Override
			public void onStop(APBaseHttpAns ans) {
				ends.add("stop");
			}
		});
		for (int i = 0; i < 300 && ends.size() < 2; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("[finish 1094, error]", ends.toString()); // the order waits for a new key, then ends
	}
}
