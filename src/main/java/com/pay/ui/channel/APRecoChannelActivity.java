package com.pay.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

import com.pay.buyManager.APCallTenpay;
import com.pay.buyManager.APGetTokenManager;
import com.pay.buyManager.IAPGetTokenCallBack;
import com.pay.buyManager.APPayManager;
import com.pay.http.APNetworkManager;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APActivity;
import com.pay.ui.common.APUICommonMethod;

import unnamed.KeyboardClickListener;
import unnamed.KeyboardFocusListener;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.ResultCallback;

/**
 * Base of the pay screens that end in a channel: it knows the order's save type, the screen the
 * flow came from (FROM_ACTIVITY), and pays through the express (one-step) channel that the back
 * end recommends, through Tenpay or a bank card, or falls back to the channel list.
 */
public class APRecoChannelActivity extends APActivity {
	/** The screen or entry the pay flow came from ("AndroidPay", "APBuyListNumActivity", ...). */
	public static String FROM_ACTIVITY = "";
	/** The web page the flow came from, if any. */
	public static String pageName = "";

	public int saveType = 0;
	public int payType = 0;
	public int payMode = 0;
	public String saveNumber = "";
	public String channelId = "";

	/** Told when the channel's pay request has its answer (set by the screen, may be null). */
	public IAPPayFinishCallBack payFinishListener;
	/** The screen's own result callback for the channel it pays through (may be null). */
	private ResultCallback resultCallback;
	/** The pay manager of the last save: it sends the save again with the picture code (10002). */
	private APPayManager lastPayManager;
	/** Whether this screen is the express (one-step) page rather than the channel list. */
	protected boolean expressPage = false;
	/** Whether the screen listens for the SMS it sends (MIDAS_SENT_SMS_ACTION). */
	protected boolean broadCastState = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		saveType = APDataInterface.singleton().getSaveType();
		// The amount screens lay out their mode before onResume syncs it: the mode cached in ReportParams.
		payMode = ReportParams.getInstance().getAmount();
		saveNumber = APDataInterface.singleton().getSaveNumber();
	}

	/** The channel this screen pays through (6 phone bill, 5 game card). */
	protected void setChannel(int channel) {
		payType = channel;
	}

	protected void setBroadCastState(boolean listen) {
		broadCastState = listen;
	}

	/** Shows what is bought and its price on the screen's product line (boss_unipay_id_productInfo, hidden until then). */
	protected void setProductInfo(String name, String price) {
		android.widget.TextView view = (android.widget.TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_productInfo"));
		if (view != null) {
			view.setText(price == null || price.length() == 0 ? name : name + "  " + price);
			view.setVisibility(android.view.View.VISIBLE);
		}
	}

	/** Pays the order through Tenpay (the express channel "cft"). */
	public void tenpayPay(int saveType, String bankId) {
		channelId = "cft";
		new APCallTenpay(this).toTenpay(APDataInterface.singleton().getTokenId(), saveType,
				APDataInterface.singleton().getSaveNumber(), 1, bankId, null, null);
	}

	/** Pays the order with a bank card (the express channel "bank"); subChannel names the card. */
	public void bankPay(int saveType, String bankId, String subChannel) {
		channelId = "bank";
		new APCallTenpay(this, "bank", subChannel).toTenpay(APDataInterface.singleton().getTokenId(), saveType,
				APDataInterface.singleton().getSaveNumber(), 2, bankId, null, null);
	}

	/** Reads the order's pay mode for this screen; express tells the express page from the list. */
	protected void initRecoChannel(boolean express) {
		expressPage = express;
		payMode = ReportParams.getInstance().getAmount();
		saveType = APDataInterface.singleton().getSaveType();
	}

	private APPayManager payManager(final ResultCallback callback) {
		resultCallback = callback;
		if (callback != null) {
			// The screen's callback hears the pay manager's answer.
			payFinishListener = ans -> callback.onResult(ans);
		}
		lastPayManager = new APPayManager(this, this, new RecoChannelPayCallback(this));
		return lastPayManager;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picture code screen (RecoChannelPayCallback) hands back the code (vc) and its session
		// (vs): the save goes again with them.
		if (requestCode == 10002 && resultCode == 10002 && data != null && lastPayManager != null) {
			lastPayManager.setVerifyCode(data.getStringExtra("vc"), data.getStringExtra("vs"));
			lastPayManager.doSave(lastPayManager.saveType);
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Orders what the screen shows (count and amount as entered); the controller then picks the channel. */
	public void requestOrder() {
		// Goods (1) ask for their buy info by the order's token, loaded before this screen opened:
		// the count goes straight to the channels.
		if (payMode == 1) {
			goToChannelList(this);
			return;
		}
		new PayBuyController(this, payMode).startBuy(payMode, ReportParams.getInstance().getSandboxUrl());
	}

	/** Pays what the screen shows. */
	public void doPay() {
		requestOrder();
	}

	/** Asks the back end for the express channel; ExpressPayObserver pays through it or opens the list. */
	public void goToPay() {
		APUICommonMethod.showWaitDialog(this, null);
		APNetworkManager.getInstance().getExpressPay(new ExpressPayObserver(this));
	}

	/** Quick pay (bound card, channel "kj"). */
	public void toQuickPay(int saveType, ResultCallback callback) {
		channelId = "kj";
		payManager(callback).kjPay(saveType);
	}

	/** Tenpay balance (channel "cft"). */
	public void toTenpayPay(int saveType, ResultCallback callback) {
		resultCallback = callback;
		tenpayPay(saveType, "");
	}

	/** Q coins (channel 11, "qbqd") or Q points (channel 0, "qdqb") from the account. */
	public void toQbPay(int saveType, int channel, ResultCallback callback) {
		channelId = channel == 11 ? "qbqd" : "qdqb";
		payManager(callback).accountPay(saveType, channel);
	}

	/** A bank card; subChannel names the card ("bindBank" adds one). */
	public void toBankPay(int saveType, String subChannel, ResultCallback callback) {
		channelId = "bank";
		payManager(callback).bankPay(saveType, subChannel);
	}

	/** The QQ wallet (channel "qqwallet") with the wallet's own sub channel. */
	public void toQQWalletPay(int saveType, String subChannel, ResultCallback callback) {
		channelId = "qqwallet";
		resultCallback = callback;
		new APCallTenpay(this, "qqwallet", subChannel).toTenpay(APDataInterface.singleton().getTokenId(), saveType,
				APDataInterface.singleton().getSaveNumber(), 16, "", null, null);
	}

	/** A mobile top-up card: mode 1 lets the user pick the card value first, mode 0 goes to the card input. */
	public void toMobileCardPay(int mode) {
		channelId = "mcard";
		Intent intent = new Intent();
		intent.setClass(this, mode == 1 ? APMCardValueActivity.class : APMCardInputActivity.class);
		APUICommonMethod.startActivitySafely(this, intent);
	}

	/**
	 * Pay by phone bill (channel "zalberia"). The phone-bill requests carry the order's token, so it
	 * is asked for first, as for every pay (APPayBase.getTokenAndSave).
	 */
	public void toZalbeRia() {
		channelId = "zalberia";
		APUICommonMethod.showWaitDialog(this, null);
		new APGetTokenManager(this).getToken(false, new IAPGetTokenCallBack() {
			@Override
			public void onGetTokenSucc(String token) {
				APUICommonMethod.dismissWaitDialog();
				Intent intent = new Intent();
				intent.setClass(APRecoChannelActivity.this, APHFPayActivity.class);
				APUICommonMethod.startActivitySafely(APRecoChannelActivity.this, intent);
			}

			@Override
			public void onGetTokenFail(String errorMsg) {
				APUICommonMethod.dismissWaitDialog();
				APUICommonMethod.showToastAlert(APRecoChannelActivity.this, errorMsg, null, true);
			}

			@Override
			public void onLoginValid() {
				APUICommonMethod.dismissWaitDialog();
				APCommMethod.loginCallBack();
			}
		});
	}

	/** Pays with a mobile top-up card: its serial number and password, value and value id. */
	public void startRecharge(String serialNumber, String password, int cardValue, int cardValueId,
			ResultCallback callback) {
		channelId = "mcard";
		payManager(callback).mCardPay(saveType, serialNumber, password, cardValueId, cardValue, "", "");
	}

	/** The input screens' submit (pay key, enter): pays what the screen shows. */
	public void submitRecharge() {
		doPay();
	}

	/** Pays with a QQ card: its number and password for the given amount. */
	protected void startQQCardPay(String cardNumber, String password, String payAmount) {
		channelId = "qqcard";
		payManager(null).qqCardPay(saveType, cardNumber, password, payAmount, "", "");
	}

	/** A QQ card (channel "qqcard"). */
	public void toQCardPay() {
		channelId = "qqcard";
		Intent intent = new Intent();
		intent.setClass(this, APQCardPayActivity.class);
		APUICommonMethod.startActivitySafely(this, intent);
	}

	/** Yuanbao (channel "yb"). */
	public void toYbPay(int saveType, ResultCallback callback) {
		channelId = "yb";
		payManager(callback).ybPay(saveType);
	}

	/** Gold coupons (channel "gold_coupons"). */
	public void toGoldCouponPay(int saveType, ResultCallback callback) {
		channelId = "gold_coupons";
		payManager(callback).goldCouponsPay(saveType);
	}

	/** WeChat pay (channel "wechat"). */
	public void toWechatPay(int saveType, ResultCallback callback) {
		channelId = "wechat";
		payManager(callback).weChatPay(saveType);
	}

	/** Pays through the channel of the given name, as the channel list does for a click. */
	public static void payWithChannel(APRecoChannelActivity activity, String channelName) {
		int saveType = activity.saveType;
		if ("kj".equals(channelName)) activity.toQuickPay(saveType, null);
		else if ("cft".equals(channelName)) activity.toTenpayPay(saveType, null);
		else if ("qdqb".equals(channelName)) activity.toQbPay(saveType, 0, null);
		else if ("qbqd".equals(channelName)) activity.toQbPay(saveType, 11, null);
		else if ("bank".equals(channelName)) activity.toBankPay(saveType, "", null);
		else if ("qqwallet".equals(channelName)) activity.toQQWalletPay(saveType, "", null);
		else if ("mcard".equals(channelName)) activity.toMobileCardPay(0);
		else if ("zalberia".equals(channelName)) activity.toZalbeRia();
		else if ("qqcard".equals(channelName)) activity.toQCardPay();
		else if ("yb".equals(channelName)) activity.toYbPay(saveType, null);
		else if ("gold_coupons".equals(channelName)) activity.toGoldCouponPay(saveType, null);
		else if ("wechat".equals(channelName)) activity.toWechatPay(saveType, null);
		else goToChannelList(activity);
	}

	public static ResultCallback getResultCallback(APRecoChannelActivity activity) {
		return activity.resultCallback;
	}

	/**
	 * 和安全键盘绑定: the field types only through the screen's keyboard, and the page scrolls to it
	 * when it is tapped or focused.
	 */
	protected void bindKeyboard(MyKeyboardWindow keyboard, EditText editText, ImageButton clearButton,
			TextWatcher watcher, ScrollView scrollView) {
		APUICommonMethod.hideSysKeyBorad(editText);
		editText.setOnClickListener(new KeyboardClickListener(this, keyboard, scrollView));
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.addTextChangedListener(watcher);
		editText.setOnFocusChangeListener(new KeyboardFocusListener(this, keyboard, editText, clearButton, scrollView));
		// The clear button is hidden only if the field is empty at bind time; the watcher handles later changes.
		if (editText.getText().toString().equals("")) {
			clearButton.setVisibility(android.view.View.INVISIBLE);
		}
	}

	/** Scrolls the page so the input under the keyboard shows. */
	public static void scrollToInput(APRecoChannelActivity activity, ScrollView scrollView) {
		if (scrollView != null) {
			scrollView.smoothScrollTo(0, scrollView.getChildAt(0) == null ? 0 : scrollView.getChildAt(0).getHeight());
		}
	}

	/** No express channel fits: the user picks one in the channel list. */
	public static void goToChannelList(APRecoChannelActivity activity) {
		Intent intent = new Intent(activity, APChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("FROM_ACTIVITY", FROM_ACTIVITY);
		intent.putExtras(bundle);
		APUICommonMethod.startActivitySafely(activity, intent);
		activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),
				APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
	}
}
