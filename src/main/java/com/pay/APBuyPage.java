/*
 * Starts a purchase and then opens the pay screen that fits the save type. getBuyInfo stores the
 * buy type and token and shows a wait dialog. If the app already holds both keys it calls
 * loadBuyInfo at once; otherwise it asks APGetKeyManager for keys through a KeyChangeCallback that
 * holds this page. showBuyPage writes the choice into the shared APDataInterface, ReportParams and
 * PayManager singletons, then either launches an activity or starts a payment through
 * APPayManager. Save type 4 goes through handleUpgrade, which either stops with an error, shows an
 * upgrade dialog, or falls through to routePayFlow.
 */
package com.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pay.buyManager.APGetBuyInfoManager;
import com.pay.buyManager.APGetKeyManager;
import com.pay.buyManager.APPayManager;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMonthDataInterface;
import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.channel.APChannelList;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APAlertDialog;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyListNumActivity;
import com.pay.ui.payExpress.APPayExpressActivity;
import com.pay.ui.saveAccount.APSaveAccountActivity;

import unnamed.ReportParams;

public class APBuyPage {
	
	/**
	 * Set only by getBuyInfo and sent to the server in loadBuyInfo, so getBuyInfo must run first.
	 */
	int buyType;
	
	private String buyToken;

	
	/**
	 * Chooses between the list screen and the input screen in case 0 and in routePayFlow. Case 0
	 * starts a page only for these two options.
	 */
	AndroidPay.APLaunchRootViewOption viewOption ;
	
	/* 
	 * 上下文 
	 */
	Context context = null;
	
	public APBuyPage(Context con, AndroidPay.APLaunchRootViewOption option) {
		context = con;
		viewOption = option;
	}
	
	/*
	 * 获取购买信息 
	 */
	final void loadBuyInfo() {

		// Sends the buyType and buyToken that getBuyInfo stored, and passes this page to the
		// callback.
		APGetBuyInfoManager buyInfoM = new APGetBuyInfoManager(context);
		
		buyInfoM.getBuyInfo(buyType, buyToken,
				new BuyInfoCallback(this));
	}

	/*
	 * 按充值类型打开对应的支付界面
	 * 0、1：游戏币 2：Q点 3：Q币 4：包月
	 */
	void showBuyPage(int saveType) {
		// Set before the switch, so a saveType outside 0..4 still sets these flags and report
		// fields but starts no page.
		AndroidPay.singleton().isUILaunched = true;
		// The pay screens read the save type where PayManager's launch and PayBuyController's
		// pages keep it: the pay status and ReportParams' amount.
		app.pay.PayManager.getInstance().payStatus = saveType;
		ReportParams.getInstance().setAmount(saveType);
		// The channels' wallet query (TenpayPayer) reads the session where PayManager's launch keeps it.
		ReportParams.getInstance().setChannel(APDataInterface.singleton().getOpenId());
		ReportParams.getInstance().setOrderNo(APDataInterface.singleton().getOpenKey());
		ReportParams.getInstance().setGoodsId(APDataInterface.singleton().getSessionId());
		ReportParams.getInstance().setGoodsName(APDataInterface.singleton().getSessionType());
		unnamed.RefreshListener.handOnChannels(); // the express page and the channel list read them there
		switch (saveType) {
		case 0: {
			// Read once, before the shared pay-express value is cleared below. The branches
			// compare against this local copy.
			String payExpress = APChannelList.singleton().getExpressPay();
			Intent intent = new Intent();
			APDataInterface.singleton().setSaveType(0);
			// Clears any express choice left on the singleton; each express branch sets it again,
			// and the channel-list branches leave it empty.
			APDataInterface.singleton().setPayExpress("");
			APDataInterface.singleton().setPreSaveNumber(APDataInterface.singleton().getSaveNumber());
			// The amount screens show (and order) ReportParams' amount, where PayManager's launch
			// puts it: the caller's save number goes there too.
			ReportParams.getInstance().setSandboxUrl(APDataInterface.singleton().getSaveNumber());
			
			if (viewOption == AndroidPay.APLaunchRootViewOption.APPayGameListNumView) {
				APUICommonMethod.dismissWaitDialog();
				intent.setClass(context, APBuyListNumActivity.class);
				context.startActivity(intent);
			} else if (viewOption == AndroidPay.APLaunchRootViewOption.APPayGameInputNumView) {
				// Checks run in order: an amount the user may change goes to the input screen;
				// then an assigned bank or wechat channel starts paying and returns true; then the
				// express value decides. An empty express value means the channel list.
				if (APDataInterface.singleton().getIsAmtChange()) {
					APUICommonMethod.dismissWaitDialog();
					intent.setClass(context, APBuyInputNumActivity.class);
					context.startActivity(intent);
				} else if (payByAssignedChannel(0)) {
					// 指定的通道
				} else if (payExpress == null || payExpress.length() == 0) {
					APUICommonMethod.dismissWaitDialog();
					intent.setClass(context, APChannelActivity.class);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_left"));
				} else if (payExpress.equals("qdqb") && !APCommMethod.IsWechatSession()) {
					// qdqb and qbqd open the express page with subChannel 0 and 11, and record
					// "AndroidPay" as the page the flow came from.
					APUICommonMethod.dismissWaitDialog();
					APDataInterface.singleton().setPayExpress("qdqb");
					intent.setClass(context, APPayExpressActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("subChannel", 0);
					bundle.putString("FROM_ACTIVITY", "AndroidPay");
					APDataInterface.singleton().setPreInputActivity("AndroidPay");
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else if (payExpress.equals("qbqd") && !APCommMethod.IsWechatSession()) {
					APUICommonMethod.dismissWaitDialog();
					APDataInterface.singleton().setPayExpress("qbqd");
					intent.setClass(context, APPayExpressActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("subChannel", 11);
					bundle.putString("FROM_ACTIVITY", "AndroidPay");
					APDataInterface.singleton().setPreInputActivity("AndroidPay");
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else if (payExpress.equals("cft") && !APCommMethod.IsWechatSession()) {
					// cft and bank leave the wait dialog up and hand over to APPayManager with
					// save type 0, instead of opening a page here.
					APDataInterface.singleton().setPayExpress("cft");
					APDataInterface.singleton().setPreInputActivity("AndroidPay");
					APPayManager pay = new APPayManager(context);
					pay.tenpayPay(0);
				} else if (payExpress.equals("bank") && !APCommMethod.IsWechatSession()) {
					APDataInterface.singleton().setPreInputActivity("AndroidPay");
					APDataInterface.singleton().setPayExpress("bank");
					APPayManager pay = new APPayManager(context);
					pay.bankPay(0, null);
				} else {
					// Reached for an unknown express value or inside a wechat session. For
					// example, "cft" with IsWechatSession() true lands here and opens the channel
					// list.
					APUICommonMethod.dismissWaitDialog();
					intent.setClass(context, APChannelActivity.class);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_left"));
				}
			}
			break;
		}
		// Same routing as case 0 but with save type 1, no check of viewOption and no amount
		// written to ReportParams.
		case 1: {
			String payExpress = APChannelList.singleton().getExpressPay();
			Intent intent = new Intent();
			// Stays empty. It is attached to the input-screen and channel-list intents, while the
			// express branches build their own bundle.
			Bundle bundle = new Bundle();
			APDataInterface.singleton().setSaveType(1);
			APDataInterface.singleton().setPayExpress("");
			APDataInterface.singleton().setPreSaveNumber(APDataInterface.singleton().getSaveNumber());
			
			if (APDataInterface.singleton().getIsAmtChange()) {
				APUICommonMethod.dismissWaitDialog();
				intent.setClass(context, APBuyInputNumActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if (payByAssignedChannel(1)) {
				// 指定的通道
			} else if (payExpress == null || payExpress.length() == 0) {
				APUICommonMethod.dismissWaitDialog();
				intent.setClass(context, APChannelActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_left"));
			} else if (payExpress.equals("qdqb") && !APCommMethod.IsWechatSession()) {
				APUICommonMethod.dismissWaitDialog();
				APDataInterface.singleton().setPayExpress("qdqb");
				intent.setClass(context, APPayExpressActivity.class);
				Bundle expressBundle = new Bundle();
				expressBundle.putInt("subChannel", 0);
				expressBundle.putString("FROM_ACTIVITY", "AndroidPay");
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				intent.putExtras(expressBundle);
				context.startActivity(intent);
			} else if (payExpress.equals("qbqd") && !APCommMethod.IsWechatSession()) {
				APUICommonMethod.dismissWaitDialog();
				APDataInterface.singleton().setPayExpress("qbqd");
				intent.setClass(context, APPayExpressActivity.class);
				Bundle expressBundle = new Bundle();
				expressBundle.putInt("subChannel", 11);
				expressBundle.putString("FROM_ACTIVITY", "AndroidPay");
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				intent.putExtras(expressBundle);
				context.startActivity(intent);
			} else if (payExpress.equals("cft") && !APCommMethod.IsWechatSession()) {
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				APDataInterface.singleton().setPayExpress("cft");
				APPayManager pay = new APPayManager(context);
				pay.tenpayPay(1);
			} else if (payExpress.equals("bank") && !APCommMethod.IsWechatSession()) {
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				APDataInterface.singleton().setPayExpress("bank");
				APPayManager pay = new APPayManager(context);
				pay.bankPay(1, null);
			} else {
				APUICommonMethod.dismissWaitDialog();
				intent.setClass(context, APChannelActivity.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_left"));
			}
			break;
		}
		// Q-point and Q-coin top-ups skip the channel logic and open the save-account screen.
		case 2:
			openSaveAccount("qd");
			break;
		case 3:
			openSaveAccount("qb");
			break;
		case 4:
			// The boolean result of handleUpgrade is not used here.
			handleUpgrade();
			break;
		default:
			break;
		}
	}

	/* 
	 * 打开存钱界面 
	 */
	private void openSaveAccount(String payExpress) {
		// Sets save type 3 for "qb" and 2 for "qd", ignoring case. Any other string leaves the
		// save type unchanged.
		Intent intent = new Intent();

		if (payExpress.equalsIgnoreCase("qb")) {
			APDataInterface.singleton().setSaveType(3);
		} else if (payExpress.equalsIgnoreCase("qd")) {
			APDataInterface.singleton().setSaveType(2);
		}

		// 预存金额
		String saveNum = APDataInterface.singleton().getSaveNumber();
		
		// TextUtils.isEmpty is also true for null, so a null save number is stored as "".
		if (TextUtils.isEmpty(saveNum)) {
			saveNum = "";
		}

		APDataInterface.singleton().setPreSaveNumber(saveNum);
		ReportParams.getInstance().setSandboxUrl(saveNum); // the save screen shows it, as case 0's amount screens
		APUICommonMethod.dismissWaitDialog();
	
		// Opens with a bottom slide, unlike the right-to-left slide used for the channel list.
		intent.setClass(context, APSaveAccountActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_bottom"), APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_bottom"));
	}
	
	/**
	 * 按照指定的通道支付
	 * @param saveType
	 * 		充值类型
	 */
	private boolean payByAssignedChannel(int saveType) {
		// Returns true only after it has started a bank or wechat payment. Any other assigned
		// value, or none, returns false and the caller goes on to its express checks. Callers in
		// this class pass 0, 1 or 4, so the qdqb/qbqd exclusion for types 2 and 3 does not fire
		// from here. For example, "qdqb" with type 0 returns false.
		String payExpress = APDataInterface.singleton().getAssignChannel();
		// Created before the checks even when neither channel matches.
		APPayManager pay = new APPayManager(context);
		boolean hasAssigned = false;
		
		if(payExpress != null && !payExpress.equals("")) {
			if( (saveType == 3 || saveType == 2) && (payExpress.equals("qdqb") || payExpress.equals("qbqd")) ) {
				// 充值Q点、Q币时不使用指定的Q点Q币通道
			} else if(payExpress.equals("bank")){
				pay.bankPay(saveType, null);
				hasAssigned = true;
			} else if(payExpress.equals("wechat")) {
				pay.weChatPay(saveType);
				hasAssigned = true;
			}
		}
		return hasAssigned;
	}
	
	/**
	 * 处理自动升级的连续包月
	 * @return
	 */
	final boolean handleUpgrade() {
		// Has three outcomes. Example: max "0" with open type 3 shows an error and returns false.
		// Available "1" with max "2" shows the upgrade dialog and returns true. Anything else
		// clears the upgrade flag, calls routePayFlow and returns true.
		int maxNum = 0;
		boolean isHandle = false;
		
		try {
			// A null or non-numeric value throws, is caught, and leaves maxNum at 0.
			maxNum = Integer.valueOf(APMonthDataInterface.singleton().getUpGradeMaxNum());
		} catch (Exception e) {
			// 无法解析时按 0 处理
		}
		
		// The only path that returns false. It reports error code 3 through payErrorCallBack after
		// the toast.
		if ((maxNum <= 0) && (APMonthDataInterface.singleton().getOpenType() == 3)) {
			APUICommonMethod.dismissWaitDialog();
			APUICommonMethod.showToastAlert(context, "\u8be5\u4e1a\u52a1\u6682\u65f6\u4e0d\u652f\u6301\u5347\u7ea7", null, true);
			APCommMethod.payErrorCallBack(3,"\u8be5\u4e1a\u52a1\u6682\u65f6\u4e0d\u652f\u6301\u5347\u7ea7");
		}else if(APMonthDataInterface.singleton().getUpGradeAvailable().equals("1") && 
				maxNum > 0) {
			
			APUICommonMethod.dismissWaitDialog();
			APAlertDialog.Builder alertDialog = new APAlertDialog.Builder(context);
			// The text combines the upgrade service name, the upgrade price formatted by fenToYuan
			// with 2 digits, and the meta name from APDataInterface.
			alertDialog.setMessage("\u60a8\u5df2\u7ecf\u662f"+ APMonthDataInterface.singleton().getUpGradeServiceName()+",\u4ec5\u9700\u52a0"+APCommMethod.fenToYuan(APMonthDataInterface.singleton().getUpGradePrice(),2)
					+"\u5143/\u6708\u5347\u7ea7\u4e3a"+APDataInterface.singleton().getMetaName()+",\u6216\u8005\u76f4\u63a5\u5f00\u901a");
			
			// Both listeners and the key listener get this page; what happens next is up to those
			// classes.
			alertDialog.setNegativeButton("\u76f4\u63a5\u5f00\u901a", new NegativeClickListener(this));
			alertDialog.setPositiveButton("\u7acb\u5373\u5347\u7ea7", new PositiveClickListener(this));
			
			APAlertDialog alert = alertDialog.create();
			// If create returns null, no dialog appears, yet the method still returns true.
			if(alert != null) {
				alert.setOnKeyListener(new UpgradeKeyListener(this));
				alert.show();
			}else {
				APUICommonMethod.dismissWaitDialog();
			}
			isHandle = true;
		}else {
			// Cleared before routing; routePayFlow sets it back to "1" when the open type is 3.
			// Example: open type 3 with max 2 but available "0" ends with the flag at "1".
			APMonthDataInterface.singleton().setToUpGrade("0");
			routePayFlow();
			isHandle = true;
		}
		
		return isHandle;
	}
	
	/**
	 * 根据配置决定包月支付方式
	 */
	final void routePayFlow() {
		// Routes the monthly order, save type 4. The list option always wins, then an amount the
		// user may change. After that, open type 3 switches the rate to the upgrade price before
		// the channel choice.
		String payExpress = APChannelList.singleton().getExpressPay();
		Intent intent = new Intent();
		APDataInterface.singleton().setSaveType(4);
		APDataInterface.singleton().setPayExpress("");
		APDataInterface.singleton().setPreSaveNumber(APDataInterface.singleton().getSaveNumber());
		
		//包月列表传入金额
		if(viewOption == AndroidPay.APLaunchRootViewOption.APPayGameListNumView){
			APUICommonMethod.dismissWaitDialog();
			// A static field, so it stays set for later opens of that activity until something
			// else writes it.
			APRecoChannelActivity.FROM_ACTIVITY = "APBuyListNumActivity";
			intent.setClass(context, APBuyListNumActivity.class);
			context.startActivity(intent);
		} else if(APDataInterface.singleton().getIsAmtChange()) {
			APUICommonMethod.dismissWaitDialog();
			intent.setClass(context, APBuyInputNumActivity.class);
			context.startActivity(intent);
		}else {
			// Open types 1 and 2 change nothing; values outside 1..3 skip the switch.
			if(APMonthDataInterface.singleton().getOpenType() > 0 && 
					APMonthDataInterface.singleton().getOpenType() <= 3) {
				switch(APMonthDataInterface.singleton().getOpenType()) {
				case 1:
				case 2:
					break;
				case 3:
					APMonthDataInterface.singleton().setToUpGrade("1");
					// Replaces the rate on the shared singleton with the upgrade price, so later
					// pay steps see that price.
					APDataInterface.singleton().setRate(APMonthDataInterface.singleton().getUpGradePrice());
					break;
				default:
					break;
				}
			}
			
			boolean isAssigned = payByAssignedChannel(4);
			
			if(isAssigned){
				// 指定的通道
			} else if(payExpress == null || payExpress.length() == 0 ) {
				APUICommonMethod.dismissWaitDialog();
				intent.setClass(context, APChannelActivity.class);
				context.startActivity(intent);
	        	((Activity) context).overridePendingTransition(APCommMethod.getAnimId(context, "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(context, "boss_unipay_anim_out_to_left"));
			} else if(payExpress.equals("qdqb")) {
				APUICommonMethod.dismissWaitDialog();
				APDataInterface.singleton().setPayExpress("qdqb");
				intent.setClass(context, APPayExpressActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("subChannel", 0);
				bundle.putString("FROM_ACTIVITY", "AndroidPay");
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}else if(payExpress.equals("qbqd")) {
				APUICommonMethod.dismissWaitDialog();
				APDataInterface.singleton().setPayExpress("qbqd");
				intent.setClass(context, APPayExpressActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("subChannel", 11);
				bundle.putString("FROM_ACTIVITY", "AndroidPay");
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if(payExpress.equals("cft")) {
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				APDataInterface.singleton().setPayExpress("cft");
				APPayManager pay = new APPayManager(context);
				pay.tenpayPay(4);
			}else if(payExpress.equals("bank")){
				APDataInterface.singleton().setPreInputActivity("AndroidPay");
				APDataInterface.singleton().setPayExpress("bank");
				APPayManager pay = new APPayManager(context);
				pay.bankPay(4, null);
			}
		}
	}
	
	/*
	 * 获取购买信息，没有密钥时先获取密钥
	 */
	public void getBuyInfo(int buyType, String buyToken) {
		// Stored for loadBuyInfo, which may run later from the key callback.
		this.buyType = buyType;
		this.buyToken = buyToken;
		/* 有界面充值，显示进度条 */
		APDataInterface.singleton().setDataValid(true);
		// With a view, a plain wait dialog is shown; without one, the wallet-style wait dialog.
		if (APAppDataInterface.singleton().isHavedView()) {
			APUICommonMethod.showWaitDialog(context, "\u8bf7\u7a0d\u5019...");
		} else { /* 无界面充值，显示进度条 */
			APUICommonMethod.showWalletWaitDialog(context);
		}
		
		// Both keys must be non-empty to skip the key exchange. If either is empty, changeKey runs
		// first and KeyChangeCallback gets this page.
		if (APAppDataInterface.singleton().getSecretKey().length() > 0
				&& APAppDataInterface.singleton().getCryptoKey().length() > 0) {
			loadBuyInfo();
		} else {
			APGetKeyManager getkey = new APGetKeyManager(context);
			getkey.changeKey(new KeyChangeCallback(this));
		}
	}
}
