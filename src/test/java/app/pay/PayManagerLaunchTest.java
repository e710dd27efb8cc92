package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrario.qres.MR;
import com.pay.tool.APAppDataInterface;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APBackgroundActivity;
import com.pay.ui.saveAccount.APSaveAccountActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;
import unnamed.BalanceRequester;
import unnamed.OpenServiceListener;
import unnamed.PayResponse;
import unnamed.RequestParams;

/**
 * A caller's launch through app.pay.PayManager (BalanceRequester, as the wallet's plug-ins call
 * it): the pay runs in the background screen, which checks the caller's session first.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerLaunchTest {
	private final List<String> heard = new ArrayList<String>();

	/** The session keys a launch fetched stay in the SDK's process-wide data: other tests start without them. */
	@After
	public void tearDown() {
		APAppDataInterface.singleton().setSecretKey("");
		APAppDataInterface.singleton().setCryptKey("");
		APAppDataInterface.singleton().setCryptKeyTime("");
	}

	@Test
	public void launchWithoutOpenIdStopsAtTheBackgroundScreenWithAParameterToast() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		RequestParams request = new RequestParams();
		request.tokenKey = "tk-1";
		request.openKey = "key-1";
		request.sessionId = "uin";
		request.sessionType = "skey";
		request.pf = "qq_m_qq";
		request.pfKey = "pfkey";
		BalanceRequester.setActivity(host);
		int pending = PayManager.getInstance().requestStack.size();
		BalanceRequester.launch(request, new OpenServiceListener() {
			@Override
			public void onResult(PayResponse response) {
				heard.add("result " + response.code);
			}
		});

		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(APBackgroundActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("pay", started.getStringExtra("methodName"));
		Robolectric.buildActivity(APBackgroundActivity.class, started).setup();
		ShadowLooper.idleMainLooper();

		Toast toast = ShadowToast.getLatestToast();
		TextView text = toast.getView().findViewById(MR.id.toast_text);
		assertEquals("参数错误:openId不能为空", text.getText().toString());
		assertTrue(heard.isEmpty());
		assertEquals(pending, PayManager.getInstance().requestStack.size());
	}

	@Test
	public void balanceLaunchOpensTheRechargeScreenAndTenQCoinsGoToTheChannels() throws Exception {
		BackendStub backend = BackendStub.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PayManager.init(host);
		PayManager.setSource("release");
		RequestParams request = new RequestParams();
		request.setOfferId("1450000001");
		request.openId = "u-200";
		request.openKey = "key-200";
		request.sessionId = "uin";
		request.sessionType = "skey";
		request.pf = "qq_m_qq";
		request.pfKey = "pfkey";
		BalanceRequester.setActivity(host);
		int pending = PayManager.getInstance().requestStack.size();
		BalanceRequester.launch(request, new OpenServiceListener() {
			@Override
			public void onResult(PayResponse response) {
				heard.add("result " + response.code);
			}
		});
		Intent started = shadowOf(host).getNextStartedActivity();
		APBackgroundActivity background = Robolectric.buildActivity(APBackgroundActivity.class, started).setup().get();

		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(25);
			next = shadowOf(background).getNextStartedActivity();
		}
		assertEquals(APSaveAccountActivity.class.getName(), next.getComponent().getClassName());
		APSaveAccountActivity save = Robolectric.buildActivity(APSaveAccountActivity.class, next).setup().get();
		android.view.View root = save.getWindow().getDecorView();
		String shown = dump(root);
		assertTrue(shown, !save.isFinishing() && shown.contains("[充值Q币]") && shown.contains("(余额0 Q币)"));

		((com.pay.ui.common.APEditText) save.findViewById(MR.id.amount_input)).getEditText().setText("10");
		save.findViewById(MR.id.sure_button).performClick();
		Intent after = null;
		for (int i = 0; i < 200 && after == null; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(25);
			after = shadowOf(save).getNextStartedActivity();
		}
		assertEquals(APChannelActivity.class.getName(), after.getComponent().getClassName());
		APChannelActivity channels = Robolectric.buildActivity(APChannelActivity.class, after).setup().get();
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 200 && !(dump(channels.getWindow().getDecorView()).contains("[微信支付]") && java.util.Arrays
				.stream(backend.log.toArray(new BackendStub.Request[0])).anyMatch(r -> r.path.endsWith("dorrario_midas.cgi"))); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(25);
		}
		String order = dump(channels.getWindow().getDecorView());
		assertTrue(order, !channels.isFinishing() && order.contains("[10 Q币]") && order.contains("[10.00]")
				&& order.contains("[微信支付]"));
		List<String> paths = new ArrayList<String>();
		synchronized (backend.log) {
			for (BackendStub.Request r : backend.log) paths.add(r.path);
		}
		assertTrue(paths.toString(), paths.contains("/v1/r/1450000001/mobile_get_key"));
		assertTrue(paths.toString(), paths.contains("/v1/r/1450000001/mobile_buy_page"));
		assertTrue(paths.toString(), paths.contains("/v1/r/1450000001/get_express_channel"));
		// The bank channel asks the wallet for the Tenpay account (balance, bound cards).
		assertTrue(paths.toString(), paths.contains("/cgi-bin/clientv1.0/dorrario_midas.cgi"));
		assertTrue(heard.isEmpty());
		assertEquals(pending + 1, PayManager.getInstance().requestStack.size());
	}

	private static String dump(android.view.View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) sb.append(dump(g.getChildAt(i)));
		}
		return sb.toString();
	}
}
