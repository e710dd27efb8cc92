package com.pay.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrario.qres.MR;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APInternalResultActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone-bill H5 page: it opens only inside a pay session; the page's own redirect at its end
 * (midasqq.hfh5.success) opens the result screen that asks how the phone-bill order stands.
 */
@RunWith(RobolectricTestRunner.class)
public class APHFH5ActivityTest {
	private static Intent page() {
		return new Intent(RuntimeEnvironment.getApplication(), APHFH5Activity.class)
				.putExtra("url", "https://hf.paygateway.example/h5/pay?billno=D1");
	}

	@After
	public void tearDown() {
		APDataInterface.singleton().setDataValid(false);
	}

	@Test
	public void thePagesSuccessRedirectOpensThePhoneBillResult() {
		APDataInterface.singleton().setDataValid(true); // as AndroidPay's launch leaves it
		APHFH5Activity screen = Robolectric.buildActivity(APHFH5Activity.class, page()).setup().get();
		WebView web = (WebView) screen.findViewById(MR.id.fr);
		assertEquals("https://hf.paygateway.example/h5/pay?billno=D1&redirectURL=midasqq.hfh5.success"
				+ "&failRedirectURL=midasqq.hfh5.fail", web.getUrl());

		web.loadUrl("http://midasqq.hfh5.success/?billno=D1"); // where the page sends the user at its end

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(APInternalResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(6, next.getIntExtra("channel", 0));
		assertEquals("notsearch", next.getStringExtra("state"));
	}

	@Test
	public void withoutAPaySessionThePageCloses() {
		APHFH5Activity screen = Robolectric.buildActivity(APHFH5Activity.class, page()).setup().get();
		assertTrue(screen.isFinishing());
	}
}
