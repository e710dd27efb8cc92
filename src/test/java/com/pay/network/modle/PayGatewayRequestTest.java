package com.pay.network.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

/**
 * The pay SDK's requests go to the gateway of the environment set (release here) through the
 * hosts file, and the answer reaches the observer on the main thread; an order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayGatewayRequestTest {
	private BackendStub backend;
	private final String[] heard = new String[1];
	private String body;

	@Before
	public void setUp() {
		backend = BackendStub.start();
		APAppDataInterface.singleton().setOfferid("1450000001");
		APAppDataInterface.singleton().setEnv("release");
		APDataInterface.singleton().setOpenId("u-100");
		APDataInterface.singleton().setOpenKey("key-100");
	}

	private void query(String billno) throws Exception {
		heard[0] = null;
		body = null;
		APhfPayReq req = new APhfPayReq();
		req.setHttpAns(new APBaseHttpAns(APHttpHandle.getIntanceHandel(), new IAPHttpAnsObserver() {
			@Override
			public void onFinish(APBaseHttpAns ans) {
				heard[0] = "finish on main=" + (Looper.myLooper() == Looper.getMainLooper());
			}

			@Override
			public void onError(APBaseHttpAns ans) {
				heard[0] = "error";
			}

			@Override
			public void onStop(APBaseHttpAns ans) {
				heard[0] = "stop";
			}
		}, new HashMap<String, String>(), "hfQuery") {
			@Override
			public void onFinishAns(byte[] data, APBaseHttpReq r) {
				body = new String(data);
			}
		});
		req.startService(billno);
		long end = System.currentTimeMillis() + 15000;
		while (heard[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void orderStatusQueryReachesGatewayAndStaysUnpaid() throws Exception {
		Map<String, String> order = new HashMap<>();
		order.put("billno", "B-hf-1");
		backend.state.put("D.order.B-hf-1", order);

		query("B-hf-1");

		assertEquals("finish on main=true", heard[0]);
		JSONObject json = new JSONObject(body);
		assertEquals(0, json.getInt("ret"));
		assertEquals("unpaid", json.getString("status"));
		BackendStub.Request sent = backend.log.get(backend.log.size() - 1);
		assertEquals("api.paygateway.example", sent.host);
		assertEquals("/v1/r/1450000001/mobile_get_cardbill_info", sent.path);
		assertEquals("B-hf-1", sent.param("billno"));

		backend.setPaid("B-hf-1", true);
		query("B-hf-1");
		assertEquals("paid", new JSONObject(body).getString("status"));
	}

	@Test
	public void unknownOrderAndMissingLoginAreErrorsOfTheGateway() throws Exception {
		query("B-none");
		assertEquals(1001, new JSONObject(body).getInt("ret"));

		APDataInterface.singleton().setOpenKey("");
		query("B-none");
		assertTrue(body, new JSONObject(body).getInt("ret") == 1018);
	}
}
