package com.pay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.qres.MR;
import com.pay.account.APBalanceActivity;
import com.pay.api.request.APAccountRequest;
import com.pay.api.request.APBaseRequest;
import com.pay.api.request.APGameRequest;
import com.pay.api.request.APGoodsRequest;
import com.pay.api.request.APMonthRequest;
import com.pay.api.request.APNetRequest;
import com.pay.api.request.APQueryRequest;
import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.tool.APCommMethod;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APBackgroundActivity;
import com.pay.ui.common.APEditText;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyListNumActivity;
import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.pay.ui.saveAccount.APSaveAccountActivity;
import com.tencent.mobileqq.wxapi.WXPayHelper;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;
import unnamed.ChannelInfo;

/**
 * The pay SDK's host entry, from the host's call: the account balance (asked with a fresh key),
 * the balance screen, the purchases (game coins, coin save, month service, goods) up to the
 * channel or amount screen and, for game coins, the unpaid order; the net and transaction
 * queries, WeChat pays (the test's WeChat answering paid), and the my-services page.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // a query first, then the jobs that open screens
public class APAndroidPayAPITest {
	private BackendStub backend;
	private Activity host;
	private APBaseHttpAns heard;

	@Before
	public void setUp() {
		backend = BackendStub.start();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		APAndroidPayAPI.Initialize(host);
	}

	/** The host drops its pending orders when it is done; what the last job left settles here. */
	@After
	public void tearDown() throws Exception {
		APAndroidPayAPI.release();
		APUICommonMethod.clearActivityStack(); // the pay screens a job left open end with it
		settle();
	}

	public static <T extends APBaseRequest> T request(T r, String openId) {
		r.offerId = "1450000001";
		r.openId = openId;
		r.openKey = "key-" + openId;
		r.sessionId = "openid";
		r.sessionType = "kp_actoken";
		r.pf = "qq_m_qq";
		return r;
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** The next screen the pay SDK started (from whichever of its activities). */
	public static Intent nextScreen() throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) return next;
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return null;
	}

	/** The host pays saveValue as the user openId; the pay's callback is not heard. */
	public static void launchPay(APBaseRequest r, String openId, String saveValue) {
		request(r, openId).saveValue = saveValue;
		APAndroidPayAPI.launchPay(r, new HostCallBack());
	}

	/** On the game-coin amount screen the SDK started, types the amount (null: keeps the one shown) and pays. */
	public static void payAmount(String typed) throws InterruptedException {
		Activity amount = Robolectric.buildActivity(APBuyInputNumActivity.class, nextScreen()).setup().get();
		if (typed != null) ((EditText) amount.findViewById(MR.id.amount_edit)).setText(typed);
		amount.findViewById(MR.id.pay_btn).performClick();
	}

	/** On the channel list the SDK started, picks the channel of that id. */
	public static APChannelActivity pickChannel(String channelId) throws InterruptedException {
		APChannelActivity channels = Robolectric.buildActivity(APChannelActivity.class, nextScreen()).setup().get();
		ListView list = (ListView) channels.findViewById(MR.id.channel_list);
		int at = 0;
		while (!channelId.equals(((ChannelInfo) list.getItemAtPosition(at)).channelId)) at++;
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
		return channels;
	}

	/** On the top-up card screen, types the card's serial number and password and pays. */
	public static void typeCard(Activity input, String serial, String password) {
		((APEditText) input.findViewById(MR.id.cm)).getEditText().setText(serial);
		((APEditText) input.findViewById(MR.id.cn)).getEditText().setText(password);
		input.findViewById(MR.id.cr).performClick();
	}

	/** The first view under v that shows exactly that text. */
	public static TextView text(android.view.View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				TextView t = text(((android.view.ViewGroup) v).getChildAt(i), text);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void a_accountBalanceIsBothBalancesOfTheAccount() throws Exception {
		backend.state.put("D.qbBalance.u-api", 30);
		backend.state.put("D.qdBalance.u-api", 20);
		APAndroidPayAPI.getAccountBalance(request(new APAccountRequest(), "u-api"), new IAPHttpAnsObserver() {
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
		});
		for (int i = 0; i < 300 && heard == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull(heard);
		assertEquals(0, heard.getResultCode());
		assertEquals("50", ((APGetAccBalanceAns) heard).getBanlace());
	}

	@Test
	public void b_balanceViewShowsTheBalanceScreen() throws Exception {
		backend.state.put("D.qbBalance.u-api", 7); // shown in yuan
		backend.state.put("D.qdBalance.u-api", 0);
		APAndroidPayAPI.LaunchBalanceView(request(new APAccountRequest(), "u-api"), new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APBalanceActivity.class.getName(), started.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<APBalanceActivity> controller =
				Robolectric.buildActivity(APBalanceActivity.class, started).setup();
		Activity screen = controller.get();
		TextView number = (TextView) screen.findViewById(APCommMethod.getId(screen, "boss_unipay_balanceNumber"));
		for (int i = 0; i < 300 && !number.getText().toString().contains("."); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("0.07", number.getText().toString());
		// The user leaves the screen: the pay flow ends here, not in the next job.
		controller.pause().stop().destroy();
	}

	@Test
	public void c_gameCoinPurchaseOpensTheAmountScreen() throws Exception {
		launchPay(new APGameRequest(), "u-api", "60");
		Intent started = nextScreen();
		assertEquals(APBuyInputNumActivity.class.getName(), started.getComponent().getClassName());
		Activity amount = Robolectric.buildActivity(APBuyInputNumActivity.class, started).setup().get();
		assertEquals("60", ((TextView) amount.findViewById(MR.id.amount_edit)).getText().toString());
		assertTrue(((TextView) amount.findViewById(MR.id.title_text)).getText().toString().endsWith("金币")); // the buy page's unit
		assertEquals("openid", com.pay.tool.APDataInterface.singleton().getUinTypeFromSvr()); // the buy page's user_info
	}

	@Test
	public void d_gameCoinsPaidFromTheQCoinAccountLeaveAnUnpaidOrder() throws Exception {
		backend.state.put("D.qbBalance.u-coin", 100); // a user with Q coins is offered the Q-coin channel
		launchPay(new APGameRequest(), "u-coin", "60");
		payAmount("60");
		Intent started = nextScreen();
		assertEquals(APChannelActivity.class.getName(), started.getComponent().getClassName());
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, started).setup().get();
		ListView list = (ListView) channels.findViewById(MR.id.channel_list);
		assertEquals("qbqd", ((ChannelInfo) list.getItemAtPosition(0)).channelId);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		List<Map<String, String>> orders = orders("u-coin");
		for (int i = 0; i < 300 && (orders.isEmpty() || orders.get(0).get("save") == null); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			orders = orders("u-coin");
		}
		assertEquals("11", orders.get(0).get("channel")); // the Q-coin account
		assertFalse(backend.isPaid(orders.get(0).get("billno")));
		// The back end did not charge the account: its message shows; OK leaves the user on the
		// channel list to choose again (the host hears of the pay when the list is closed).
		android.app.Dialog alert = com.gardatec.sdk.activity.PassVerifyPasswordTest.dialogWith("未支付");
		assertNotNull(alert);
		List<TextView> texts = new ArrayList<TextView>();
		collect(alert.getWindow().getDecorView(), texts);
		assertTrue(texts.get(1).getText().toString().contains(orders.get(0).get("billno") + "未支付"));
		texts.get(texts.size() - 1).performClick();
		settle();
		assertFalse(alert.isShowing());
		assertFalse(channels.isFinishing());
	}

	@Test
	public void m_gameCoinsWithoutAnAmountOfferTheBackEndsAmounts() throws Exception {
		APAndroidPayAPI.launchPay(request(new APGameRequest(), "u-list2"), new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APBuyListNumActivity.class.getName(), started.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(APBuyListNumActivity.class, started).setup().get();
		assertTrue(((TextView) screen.findViewById(MR.id.tv_login_name)).getText().toString().endsWith("金币"));
		ListView amounts = (ListView) screen.findViewById(MR.id.lv_price);
		assertEquals(4, amounts.getAdapter().getCount()); // the offer's amounts, the user having bought none
		amounts.performItemClick(amounts.getAdapter().getView(2, null, amounts), 2, 2);
		started = nextScreen();
		assertEquals(APChannelActivity.class.getName(), started.getComponent().getClassName());
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, started).setup().get();
		assertEquals("300金币", ((TextView) channels.findViewById(MR.id.product_desc)).getText().toString());
	}

	public static void collect(android.view.View v, List<TextView> texts) {
		if (v instanceof TextView) texts.add((TextView) v);
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), texts);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, String>> orders(String openId) {
		Object list = backend.state.get("D.orders." + openId);
		return list == null ? new ArrayList<Map<String, String>>() : (List<Map<String, String>>) list;
	}

	@Test
	public void e_coinSaveOpensTheSaveScreenAndItsAmountGoesToTheChannels() throws Exception {
		APAccountRequest save = request(new APAccountRequest(), "u-save");
		save.saveValue = "10";
		APAndroidPayAPI.launchPay(save, new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APSaveAccountActivity.class.getName(), started.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(APSaveAccountActivity.class, started).setup().get();
		((EditText) screen.findViewById(MR.id.edit_input)).setText("10");
		screen.findViewById(MR.id.sure_button).performClick();
		started = nextScreen();
		assertEquals(APChannelActivity.class.getName(), started.getComponent().getClassName());
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, started).setup().get();
		assertEquals("10 Q币", ((TextView) channels.findViewById(MR.id.product_desc)).getText().toString());
	}

	@Test
	public void e2_theCoinSaveScreenShowsTheCallersAmount() throws Exception {
		APAccountRequest save = request(new APAccountRequest(), "u-save2");
		save.saveValue = "10";
		APAndroidPayAPI.launchPay(save, new HostCallBack());
		Activity screen = Robolectric.buildActivity(APSaveAccountActivity.class, nextScreen()).setup().get();
		assertEquals("10", ((EditText) screen.findViewById(MR.id.edit_input)).getText().toString());
	}

	@Test
	public void e3_theSystemKeyboardsDoneActionKeepsTheCoinSaveScreen() throws Exception {
		APAccountRequest save = request(new APAccountRequest(), "u-save3");
		save.saveValue = "10";
		APAndroidPayAPI.launchPay(save, new HostCallBack());
		Activity screen = Robolectric.buildActivity(APSaveAccountActivity.class, nextScreen()).setup().get();
		((EditText) screen.findViewById(MR.id.edit_input)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
		assertEquals("10", ((EditText) screen.findViewById(MR.id.edit_input)).getText().toString());
	}

	@Test
	public void f_monthServiceAsksForTheServiceAndOpensTheAmountScreen() throws Exception {
		APMonthRequest month = request(new APMonthRequest(), "u-month");
		month.serviceCode = "VIPSVC";
		month.serviceName = "VIP";
		APAndroidPayAPI.launchPay(month, new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APBuyInputNumActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(sent("mobile_month_info"));
		// The screen asks for months (its month layout, not the game coins'), and the order is for months.
		Activity amount = Robolectric.buildActivity(APBuyInputNumActivity.class, started).setup().get();
		assertEquals(android.view.View.VISIBLE, amount.findViewById(MR.id.auto_buy_checkbox).getVisibility());
		((EditText) amount.findViewById(MR.id.amount_edit)).setText("3");
		assertEquals("30.00", ((TextView) amount.findViewById(MR.id.price_text)).getText().toString()); // the price follows the months typed
		amount.findViewById(MR.id.pay_btn).performClick();
		started = nextScreen();
		assertEquals(APChannelActivity.class.getName(), started.getComponent().getClassName());
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, started).setup().get();
		assertEquals("3个月服务VIPSVC", ((TextView) channels.findViewById(MR.id.product_desc)).getText().toString());
		assertEquals("30.00", ((TextView) channels.findViewById(MR.id.price_text)).getText().toString()); // 10 yuan a month
	}

	@Test
	public void f2_monthAutoRenewMarksTheChannelsThatCannotRenew() throws Exception {
		APMonthRequest month = request(new APMonthRequest(), "u-month2");
		month.serviceCode = "VIPSVC";
		APAndroidPayAPI.launchPay(month, new HostCallBack());
		Activity amount = Robolectric.buildActivity(APBuyInputNumActivity.class, nextScreen()).setup().get();
		android.widget.CheckBox renew = (android.widget.CheckBox) amount.findViewById(MR.id.auto_buy_checkbox);
		assertFalse(renew.isChecked());
		renew.performClick(); // the user asks for auto renewal
		((EditText) amount.findViewById(MR.id.amount_edit)).setText("3");
		amount.findViewById(MR.id.pay_btn).performClick();
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, nextScreen()).setup().get();
		ListView list = (ListView) channels.findViewById(MR.id.channel_list);
		Map<String, String> shown = new HashMap<String, String>(); // each channel's visible texts
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			List<TextView> texts = new ArrayList<TextView>();
			collect(list.getAdapter().getView(i, null, list), texts);
			StringBuilder row = new StringBuilder();
			for (TextView t : texts) if (t.getVisibility() == android.view.View.VISIBLE) row.append(t.getText()).append('|');
			shown.put(((ChannelInfo) list.getItemAtPosition(i)).channelId, row.toString());
		}
		assertEquals("(不支持自动续费)|充值卡|", shown.get("mcard")); // the top-up card cannot renew
		assertEquals("微信支付|", shown.get("wechat"));
	}

	@Test
	public void g_goodsWithTheServersTokenLoadTheOrderAndOpenTheAmountScreen() throws Exception {
		Map<String, String> order = new HashMap<String, String>(); // the order the app's server made
		order.put("billno", "goods-token-1");
		order.put("goods", "sword");
		order.put("num", "2");
		order.put("offer", "1450000001");
		backend.state.put("D.order.goods-token-1", order);
		APGoodsRequest goods = request(new APGoodsRequest(), "u-goods");
		goods.tokenUrl = "goods-token-1";
		APAndroidPayAPI.launchPay(goods, new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APBuyInputNumActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(sent("mobile_goods_info"));
		// The count of goods goes on to the channels (not to a buy page for game coins).
		Activity amount = Robolectric.buildActivity(APBuyInputNumActivity.class, started).setup().get();
		assertEquals("sword", ((TextView) amount.findViewById(MR.id.title_text)).getText().toString());
		((EditText) amount.findViewById(MR.id.amount_edit)).setText("1");
		assertEquals("1.00", ((TextView) amount.findViewById(MR.id.price_text)).getText().toString()); // 100 fen each
		amount.findViewById(MR.id.pay_btn).performClick();
		started = nextScreen();
		assertEquals(APChannelActivity.class.getName(), started.getComponent().getClassName());
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, started).setup().get();
		assertEquals("1.00", ((TextView) channels.findViewById(MR.id.price_text)).getText().toString());
		ListView list = (ListView) channels.findViewById(MR.id.channel_list);
		assertEquals("wechat", ((ChannelInfo) list.getItemAtPosition(0)).channelId); // the goods' channels to pick from
	}

	@Test
	public void g2_theAppServersGoodsOrderIsSavedWithItsTokenUnpaid() throws Exception {
		APGoodsRequest goods = request(new APGoodsRequest(), "u-goods2");
		goods.tokenUrl = "goods1001"; // the back end's starting order (stubs/backend-state.json)
		APAndroidPayAPI.launchPay(goods, new HostCallBack());
		payAmount("1");
		pickChannel("wechat");
		for (int i = 0; i < 300 && (WXPayHelper.lastReq() == null || !"wxgoods1001".equals(WXPayHelper.lastReq().getString("prepayid"))); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("wxgoods1001", WXPayHelper.lastReq().getString("prepayid")); // the save paid that order
		assertFalse(backend.isPaid("goods1001"));
	}

	private boolean sent(String pathEnd) {
		synchronized (backend.log) {
			for (BackendStub.Request r : backend.log) {
				if (r.path.endsWith("/" + pathEnd)) return true;
			}
		}
		return false;
	}

	@Test
	public void h_netQueryHandsTheMarketingInfoToTheHost() throws Exception {
		APNetRequest net = request(new APNetRequest(), "u-net");
		net.reqType = "mp";
		HostNetCallBack heardNet = new HostNetCallBack();
		APAndroidPayAPI.launchNet(net, heardNet);
		String result = heardNet.await();
		assertEquals("mp", heardNet.reqType);
		assertEquals("u-net", new JSONObject(result).getString("openid"));
	}

	@Test
	public void i_transactionFlowListsTheUsersOrdersUnpaid() throws Exception {
		Map<String, String> order = new HashMap<String, String>();
		order.put("billno", "flow-1");
		order.put("kind", "save");
		order.put("num", "60");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		list.add(order);
		backend.state.put("D.orders.u-flow", list);
		APQueryRequest query = request(new APQueryRequest(), "u-flow");
		query.cmdCode = "query_water";
		HostNetCallBack heardNet = new HostNetCallBack();
		APAndroidPayAPI.getTransactionFlow(query, heardNet);
		JSONObject result = new JSONObject(heardNet.await());
		assertEquals("1", result.getString("TotalCnt"));
		assertEquals("unpaid", result.getJSONArray("List").getJSONObject(0).getString("Status"));
	}

	@Test
	public void j_weChatPayHandsTheOrderToWeChatAndItsPaidAnswerReachesTheHost() throws Exception {
		JSONObject token = new JSONObject();
		token.put("offerId", "1450000001");
		token.put("payType", "2");
		token.put("appId", "wx-app");
		token.put("prepayId", "prepay-1");
		WXPayHelper.getInstance().answerNext(0); // the user pays in WeChat
		HostCallBack host = new HostCallBack();
		APAndroidPayAPI.launchWeChat(token, host);
		host.await();
		assertEquals("prepay-1", WXPayHelper.lastReq().getString("prepayid"));
		assertEquals(0, host.heard.resultCode);
		assertEquals(0, host.heard.payState);
		assertEquals(8, host.heard.payChannel);
	}

	@Test
	public void j1_anH5WeChatSignWithoutItsUrlEndsInOneErrorAndNoFinishDialog() throws Exception {
		android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.versionName = "7.0.1"; // signs
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		JSONObject token = new JSONObject();
		token.put("offerId", "1450000001");
		token.put("payType", "1"); // signing only
		token.put("appId", "wx-app");
		token.put("wxSignUrl", "");
		HostCallBack heardSign = new HostCallBack();
		APAndroidPayAPI.launchWeChat(token, heardSign);
		assertEquals(-1, heardSign.await().resultCode);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // past the finish dialog's wait
		assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()); // no "已开通自动续费？" after it
	}

	@Test
	public void j2_theWeChatRowSavesTheOrderAndHandsItToWeChat() throws Exception {
		WXPayHelper.getInstance().answerNext(0); // the user pays in WeChat
		HostCallBack host = new HostCallBack();
		APGameRequest game = request(new APGameRequest(), "u-wx");
		game.saveValue = "60";
		APAndroidPayAPI.launchPay(game, host);
		payAmount(null);
		pickChannel("wechat");
		host.await(); // WeChat's answer, through the pay SDK's handler
		List<Map<String, String>> orders = orders("u-wx");
		assertEquals("8", orders.get(0).get("channel"));
		assertEquals("wx" + orders.get(0).get("billno"), WXPayHelper.lastReq().getString("prepayid")); // the save's pay request
		assertEquals(0, host.heard.resultCode);
		assertEquals(8, host.heard.payChannel);
	}

	@Test
	public void o_aSignedInPayOffersTheWalletsCardAndPaysItThereUnpaid() throws Exception {
		List<JSONObject> cards = new java.util.concurrent.CopyOnWriteArrayList<JSONObject>();
		cards.add(new JSONObject().put("bind_serial", "BS7").put("bank_name", "招商银行").put("card_tail", "1234"));
		backend.state.put("f.cards.10007", cards);
		APGameRequest game = request(new APGameRequest(), "10007");
		game.sessionId = "uin"; // the QQ sign-in: the wallet knows the account
		game.sessionType = "skey";
		game.saveValue = "60";
		APAndroidPayAPI.launchPay(game, new HostCallBack());
		payAmount(null);
		APChannelActivity channels = Robolectric.buildActivity(APChannelActivity.class, nextScreen()).setup().get();
		ListView list = (ListView) channels.findViewById(MR.id.channel_list);
		for (int i = 0; i < 300 && !"bank".equals(((ChannelInfo) list.getItemAtPosition(0)).channelId); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("BS7", ((ChannelInfo) list.getItemAtPosition(0)).subChannelId); // the wallet's card
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent pay = nextScreen();
		assertEquals(com.gardatec.android.qqplugin.activity.PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("BS7", pay.getStringExtra("bind_serial")); // the card picked pays
		assertEquals(orders("10007").get(0).get("billno"), pay.getStringExtra("token_id"));
		assertFalse(backend.isPaid(pay.getStringExtra("token_id")));
	}

	@Test
	public void k_myOpenServicesOpensTheServicePage() throws Exception {
		APMonthRequest month = request(new APMonthRequest(), "u-list");
		month.serviceCode = "VIPSVC";
		APAndroidPayAPI.LaunchMyOpenServiceList(month, new HostCallBack());
		Intent started = nextScreen();
		assertEquals(APOpenServiceWebActivity.class.getName(), started.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(APOpenServiceWebActivity.class, started).setup().get();
		assertEquals("我的包月服务", ((TextView) page.findViewById(MR.id.head_title)).getText().toString());
		assertTrue(((WebView) page.findViewById(MR.id.fr)).getUrl().contains("openid=u-list"));
	}

	@Test
	public void n_theServicePagesChoiceGoesToTheMonthPayInTheListsSession() throws Exception {
		APMonthRequest month = request(new APMonthRequest(), "u-list3");
		month.serviceCode = "VIPSVC";
		month.pfKey = "pfkey-list3"; // the pick's launch asks for the whole session
		HostCallBack host = new HostCallBack();
		APAndroidPayAPI.LaunchMyOpenServiceList(month, host);
		Activity page = Robolectric.buildActivity(APOpenServiceWebActivity.class, nextScreen()).setup().get();
		// the page sends the user's pick to the SDK's own address: the service goes to a pay launch
		((WebView) page.findViewById(MR.id.fr)).loadUrl("http://unipay.sdk/servicemanager?offerid=1450000001&servicecode=VIPSVC&servicename=VIP&opennum=3");
		Intent started = nextScreen();
		assertEquals(APBackgroundActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("pay", started.getStringExtra("methodName"));
		Robolectric.buildActivity(APBackgroundActivity.class, started).setup();
		// the pick is paid in the list's session: the month pay's channels for 3 months of it
		Activity channels = Robolectric.buildActivity(APChannelActivity.class, nextScreen()).setup().get();
		assertEquals("3个月服务VIPSVC", ((TextView) channels.findViewById(MR.id.product_desc)).getText().toString());
		assertEquals("30.00", ((TextView) channels.findViewById(MR.id.price_text)).getText().toString());
		channels.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		host.await();
		assertEquals(2, host.heard.resultCode); // the host hears it ended unpaid
		assertEquals(1, host.heard.payState);
	}

	@Test
	public void l_closingThePayScreenTellsTheHostThePayWasCancelled() throws Exception {
		APGameRequest game = request(new APGameRequest(), "u-close");
		game.saveValue = "60";
		HostCallBack host = new HostCallBack();
		APAndroidPayAPI.launchPay(game, host);
		Activity amount = Robolectric.buildActivity(APBuyInputNumActivity.class, nextScreen()).setup().get();
		amount.findViewById(MR.id.close_btn).performClick();
		host.await();
		assertTrue(amount.isFinishing());
		assertNotNull(host.heard);
		assertEquals(2, host.heard.resultCode); // cancelled: nothing paid
		assertEquals(1, host.heard.payState);
	}

	/** The host's listener of a query: keeps what it heard. */
	static final class HostNetCallBack implements IAPNetCallBack {
		volatile String reqType, result;

		@Override
		public void MidasNetFinish(String reqType, String result) {
			this.reqType = reqType;
			this.result = result;
		}

		@Override
		public void MidasNetError(String reqType, int errorCode, String errorMsg) {
			this.reqType = reqType;
			this.result = "error " + errorCode + " " + errorMsg;
		}

		@Override
		public void MidasNetStop(String reqType) {
			this.reqType = reqType;
			this.result = "stop";
		}

		String await() throws InterruptedException {
			for (int i = 0; i < 300 && result == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			return result;
		}
	}

	/** The host's pay callback: keeps the last response it heard. */
	public static class HostCallBack implements IAPPayCallBack {
		public volatile APPayResponseInfo heard;

		@Override
		public void PayCallBack(APPayResponseInfo responseInfo) {
			heard = responseInfo;
		}

		/** Waits (up to 15 s) until the host hears the pay's end, and gives what it heard. */
		public APPayResponseInfo await() throws InterruptedException {
			for (int i = 0; i < 300 && heard == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			assertNotNull(heard);
			return heard;
		}

		@Override
		public void PayNeedLogin() {
		}
	}
}
