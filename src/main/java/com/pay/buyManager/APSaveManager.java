package com.pay.buyManager;

import android.content.Context;
import android.content.Intent;

import com.pay.http.APBaseHttpAns;
import com.pay.http.APHttpHandle;
import com.pay.network.modle.APSaveAns;
import com.pay.network.modle.APSaveReq;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APAlertDialog;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APUICommonMethod;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ReportParams;

/**
 * Sends the save (the pay order) with the order token through the chosen channel: an account
 * channel, a bank or Tenpay, a game card, a Q card or the phone bill. The answer goes to
 * saveCallBack (SaveHttpObserver, onSaveAnswer).
 */
public class APSaveManager {
	public Context context;
	public IAPSaveCallBack saveCallBack;
	public int channel = 0;
	public int saveType = 0;

	public APSaveManager(Context context) {
		this(context, null);
	}

	public APSaveManager(Context context, IAPSaveCallBack saveCallBack) {
		this.context = context;
		this.saveCallBack = saveCallBack;
	}

	private void send(int saveType, int channel, HashMap<String, String> fields) {
		this.saveType = saveType;
		this.channel = channel;
		APSaveReq req = new APSaveReq(saveType);
		req.setHttpAns(new APSaveAns(APHttpHandle.getIntanceHandel(), new SaveHttpObserver(this),
				new HashMap<String, String>(), "save"));
		fields.put("channel", String.valueOf(channel));
		fields.put("token_id", APDataInterface.singleton().getTokenId());
		req.startService(fields);
	}

	/** Bank (2), Tenpay (1) and the other money channels. */
	public void doSave(int saveType, int channel, String bankCode) {
		if (channel == 1 || channel == 2) { // Tenpay and a bank card pay the order's token in the wallet
			new APCallTenpay(context).toTenpay(APDataInterface.singleton().getTokenId(), saveType,
					APDataInterface.singleton().getSaveNumber(), channel, bankCode, saveCallBack, new TenpayCallbackAdapter(this));
			return;
		}
		HashMap<String, String> f = new HashMap<String, String>();
		f.put("bank_type", bankCode == null ? "" : bankCode);
		send(saveType, channel, f);
	}

	/**
	 * A save from the QQ account (channel 0 Q points, 11 Q coins). mbType names the security check
	 * the user passed ("2": the SMS code, which APSmmActivity keeps as ReportParams' serial).
	 */
	public void doAcctSave(int saveType, int channel, String mbType) {
		send(saveType, channel, mbFields(mbType));
	}

	/** A save from the account channel the buy page named (qbqd, qdqb ...). */
	public void doAcctSave(int saveType, String acctChannelId, String mbType) {
		HashMap<String, String> f = mbFields(mbType);
		f.put("acct_channel", acctChannelId == null ? "" : acctChannelId);
		send(saveType, "qbqd".equals(acctChannelId) ? 11 : 0, f);
	}

	private static HashMap<String, String> mbFields(String mbType) {
		HashMap<String, String> f = new HashMap<String, String>();
		f.put("mb_type", mbType == null ? "" : mbType);
		if (mbType != null && mbType.length() > 0) {
			f.put("mb_sig", ReportParams.getInstance().getSerial());
		}
		return f;
	}

	public void doMCardSave(int saveType, String cardNumber, String cardPassword, int cardType, int cardValue,
			String verifyCode, String verifyExtra) {
		HashMap<String, String> f = new HashMap<String, String>();
		f.put("card_num", cardNumber);
		f.put("card_pwd", cardPassword);
		f.put("card_type", String.valueOf(cardType));
		f.put("card_value", String.valueOf(cardValue));
		f.put("verifycode", verifyCode == null ? "" : verifyCode);
		f.put("verifyextra", verifyExtra == null ? "" : verifyExtra);
		send(saveType, 5, f);
	}

	public void doQQCardSave(int saveType, String cardNumber, String cardPassword, String payAmount,
			String verifyCode, String verifyExtra) {
		HashMap<String, String> f = new HashMap<String, String>();
		f.put("card_num", cardNumber);
		f.put("card_pwd", cardPassword);
		f.put("pay_amt", payAmount == null ? "" : payAmount);
		f.put("verifycode", verifyCode == null ? "" : verifyCode);
		f.put("verifyextra", verifyExtra == null ? "" : verifyExtra);
		send(saveType, 4, f);
	}

	public void doHFSave(int saveType, String hfAccount, String hfPassword, String payAmount, String hfExtra,
			String verifyCode, String verifyExtra) {
		HashMap<String, String> f = new HashMap<String, String>();
		f.put("hf_account", hfAccount == null ? "" : hfAccount);
		f.put("hf_pwd", hfPassword == null ? "" : hfPassword);
		f.put("pay_amt", payAmount == null ? "" : payAmount);
		f.put("hf_extra", hfExtra == null ? "" : hfExtra);
		f.put("verifycode", verifyCode == null ? "" : verifyCode);
		f.put("verifyextra", verifyExtra == null ? "" : verifyExtra);
		send(saveType, 6, f);
	}

	/** Tenpay account save after a WeChat sign (saveType as the order has it). */
	public void tenpayAccountSave(int saveType) {
		doSave(saveType, 1, "");
	}

	/** The answer of a save: paid, needing login, needing the security check or the picture code, or failed. */
	static void onSaveAnswer(APSaveManager manager, APBaseHttpAns ans) {
		if (manager.saveCallBack == null) {
			return;
		}
		switch (ans.getResultCode()) {
		case 0:
			if (manager.channel == 5) {
				// The top-up card's operator charges it after the save: the result page asks how the
				// card order (telOrderID) stands.
				APDataInterface.singleton().setTelOrderID(((APSaveAns) ans).getBillno());
				Intent intent = new Intent(manager.context, APInternalResultActivity.class);
				intent.putExtra("channel", 5);
				APUICommonMethod.startActivitySafely(manager.context, intent);
			} else if (manager.channel == 8) {
				// WeChat pays the order in its app: the answer's pay request goes to it as
				// launchWeChat hands the host's.
				JSONObject wx = ((APSaveAns) ans).getJson();
				new APWechatPaySDK(manager.context).toWeChat(wx.optString("appId"), wx.optString("partnerId"),
						wx.optString("prepayId"), wx.optString("nonceStr"), wx.optString("timeStamp"),
						wx.optString("package"), wx.optString("sign"), APWechatPaySDK.WECHAT_FROM_SDK);
			}
			manager.saveCallBack.onSaveSucc(ans, ((APSaveAns) ans).getBillno());
			break;
		case 1018:
			manager.saveCallBack.onLoginValid();
			break;
		default:
			// The back end asks the account's security check first (mb_info): the SMS check or the
			// safe center's page.
			APSaveAns saveAns = (APSaveAns) ans;
			if (saveAns.needMb()) {
				manager.saveCallBack.needMb(saveAns.getMbRemain(), saveAns.getMbChinfo(), saveAns.getMbUrl(), saveAns.isMbOnly());
				break;
			}
			// Or the picture code (a card save): the picture and its session go to the code screen.
			if (saveAns.needVerifyCode()) {
				manager.saveCallBack.needVerifyCode(saveAns.isVcError(), saveAns.getVc(), saveAns.getVs());
				break;
			}
			showSaveError(manager, ans.getResultMessage());
			notifySaveFail(manager, ans);
			break;
		}
	}

	/**
	 * A refused save: the back end's message in an alert. OK or back closes it and, where no pay
	 * screen is left to choose again on, tells the caller (SaveErrorClickListener, SaveErrorKeyListener).
	 */
	private static void showSaveError(APSaveManager manager, String message) {
		APAlertDialog.Builder builder = new APAlertDialog.Builder(manager.context);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new SaveErrorClickListener(manager, message));
		APAlertDialog alert = builder.create();
		if (alert != null) {
			alert.setOnKeyListener(new SaveErrorKeyListener(manager, message));
			alert.show();
		}
	}

	/** A failed save: the callback hears it with the back end's message. */
	static void notifySaveFail(APSaveManager manager, APBaseHttpAns ans) {
		if (manager.saveCallBack != null) {
			manager.saveCallBack.onSaveFail(ans, ans.getResultMessage());
		}
	}

	/** Tenpay returned: the order's result goes back to the caller as Tenpay left it (unpaid unless paid). */
	static void onTenpayReturn(APSaveManager manager) {
		APUICommonMethod.dismissWaitDialog();
		APCommMethod.payErrorCallBack(2, "");
	}
}
