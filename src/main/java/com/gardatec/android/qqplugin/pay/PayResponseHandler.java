/*
 * Processes a pay request's JSON response on PayActivity and turns its retcode into the next UI
 * step. For the PayUrlBuilderHolder API, type 8 returns the code and message as the pay result and
 * finishes, and type 9 first replays the activity's last stored response. For the AnClassHolder
 * API with type 0, the wallet progress dialog is closed, and a retcode other than "0" ends in an
 * error dialog, which may first save a session key. Other cases branch on known retcodes to
 * dialogs whose listeners reach the activity through this handler; unknown codes get the shared
 * error dialog and input resets.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AnClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.TriChoiceDialog;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

/**
 * Class: PayResponseHandler
 * PACKAGE:com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     支付请求响应的回调处理事件
 */
final class PayResponseHandler implements Runnable
{
	/**
	 * The dialog listeners created below read this field directly.
	 */
	final PayActivity activity;

	private JSONObject response;// 接口返回的json数据
	private String apiName;// 接口名称
	/**
	 * Compared together with apiName against 8, 9 and 0 to choose the handling path.
	 */
	private int requestType;// 请求类型

	PayResponseHandler(PayActivity activity, JSONObject response, String apiName, int requestType)
	{
		this.activity = activity;
		this.response = response;
		this.apiName = apiName;
		this.requestType = requestType;
	}

	@Override
	public final void run()
	{
		DebugLog.error(PayActivity.TAG, "支付请求的回调，错误码：" + response.optString("retcode"));
		
		// Type 8 of this API always ends the page here: the retcode, or -1 if there is none, and
		// the message go back as the pay result.
		if(apiName.equals(PayUrlBuilderHolder.className) && requestType == 8)
		{
			Bundle bundle = new Bundle();
			// A missing or non-numeric retcode leaves -1.
			int code = -1;
			try
			{
				// A retcode of "66202015" parses to 66202015; an empty or non-numeric value such
				// as "abc" leaves -1.
				code = Integer.parseInt(response.optString("retcode"));
			}
			catch (NumberFormatException e)
			{
				// 保持默认值
			}

			JSONObject result = new JSONObject();

			try
			{
				// The caller receives the message wrapped in JSON, so the bundle's retmsg reads
				// like {"err_msg":"..."}.
				result.putOpt("err_msg", response.optString("retmsg"));
			}
			catch (Exception e)
			{
				// 忽略
			}

			bundle.putString("retmsg", result.toString());

			activity.setPayResult(code, bundle);
			activity.finish();
			// payCallback is notified after the result is set and finish has been requested.
			Utils.notifyPayFinished(activity.context, activity.payCallback);
			return;
		}
		else if (apiName.equals(PayUrlBuilderHolder.className) && requestType == 9)
		{
			// Type 9 runs the activity's stored response through handleResponse; there is no
			// return, so this response then continues through the checks below.
			if (activity.lastResponse != null)
			{
				activity.handleResponse(activity.lastResponse, apiName, requestType);
			}
		}

		if (apiName.equals(AnClassHolder.className) && requestType == 0)
		{
			DebugLog.debug(PayActivity.TAG, "mWalletProgressDialog dismiss START");
			
			if (activity.walletProgressDialog != null)
			{
				activity.walletProgressDialog.dismiss();
			}
			
			DebugLog.debug(PayActivity.TAG, "mWalletProgressDialog dismiss END");

			// Any retcode other than the string "0", including a missing one, is treated as an
			// error for this request.
			if (response == null || !"0".equals(response.optString("retcode")))
			{
				// 出错

				int retcode = -1;
				String retmsg = "";

				if (response != null)
				{
					try
					{
						retcode = Integer.parseInt(response.optString("retcode"));
					}
					catch (NumberFormatException e)
					{
						// 保持默认值
					}

					retmsg = response.optString("retmsg");
				}

				Bundle bundle = new Bundle();
				JSONObject obj = new JSONObject();

				try
				{
					obj.putOpt("err_msg", retmsg);
				}
				catch (Exception e)
				{
					// 忽略
				}

				bundle.putString("retmsg", obj.toString());

				// Built up front so that whichever error dialog is shown below can return the
				// retcode and the wrapped message.
				ErrorDismissListener ls = new ErrorDismissListener(this, retcode, bundle);
				final String returl = response.optString("returl");
				final String lbutton = response.optString("lbutton");
				final String rbutton = response.optString("rbutton");

				// The server-directed dialog needs all three of returl, lbutton and rbutton; if
				// any of them is empty, the generic showRetError path at the end is used.
				if (!Utils.isEmpty(returl) && !Utils.isEmpty(lbutton) && !Utils.isEmpty(rbutton))
				{
					// 首先检查是否需要保存skey到本地
					String skey = response.optString("skey");

					// A non-empty skey is stored on the activity, but it is saved through saveSkey
					// only when skey_expire is non-zero.
					if (!TextUtils.isEmpty(skey))
					{

						activity.skey = skey;
						activity.transSeq = response.optInt("trans_seq");

						int skey_expire = response.optInt("skey_expire");

						if (skey_expire != 0)
						{
							// skey_expire is in seconds: 7200 gives the current time plus
							// 7,200,000 ms. Multiplying by 1000L keeps the product in long range.
							activity.skeyExpireTime = System.currentTimeMillis() + skey_expire * 1000L;

							DebugLog.error(PayActivity.TAG, "skeyexpire time is " + activity.skeyExpireTime);

							activity.saveSkey(activity.skeyExpireTime, activity.skey, activity.transSeq);
						}
					}

					// A returl without this prefix goes to FinishAndNavigateListener, and ls is
					// passed as the dialog's other listener.
					if (!returl.startsWith("tenpaysdk"))
					{
						QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, lbutton, rbutton, new FinishAndNavigateListener(this, returl), ls);
						return;
					}
					else
					{
						ActivityFinishListener lp = new ActivityFinishListener(this);

						// 取returl最后一个“/”之后的部分
						String sub = returl.substring(returl.lastIndexOf('/') + 1);
						// 绑卡认证
						if (sub != null && sub.startsWith("bindCardVerify"))
						{
							String time_stamp = response.optString("time_stamp");

							if (!TextUtils.isEmpty(time_stamp))
							{
								try
								{
									// Server minus device clock, in seconds: a server stamp of
									// 1000100 against a device time of 1000000 gives an offset of
									// 100.
									activity.serverTimeOffset = (Long.parseLong(time_stamp) - (System.currentTimeMillis() / 1000));
								}
								catch (NumberFormatException e)
								{
									// keep the previous offset
								}
							}

							// Order details from the response are copied onto the activity before
							// the card-binding dialog is shown.
							activity.bargainorId = response.optString("bargainor_id");
							activity.bargainorTrueName = response.optString("bargainor_true_name");
							activity.desc = response.optString("desc");
							activity.totalFee = response.optString("total_fee");
							activity.creditcardType = response.optString("creditcard_type");
							activity.creditcardId = response.optString("creditcard_id");

							activity.purchaserTrueName = response.optString("purchaser_true_name");
							activity.userAttr = response.optInt("user_attr");

							BindCardVerifyListener lp2 = new BindCardVerifyListener(this, sub);

							QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, lbutton, rbutton, lp2, lp);
							return;
						}
					}
				}

				// Reached when the button fields are incomplete, or when a prefixed returl is not
				// a card-binding one.
				activity.showRetError(response, ls);
				return;
			}
		}

		// Successful type 0 responses, type 9 responses and responses from every other request
		// continue here and are handled by retcode.
		String retcode = response.optString("retcode");
		String retmsg = response.optString("retmsg");

		// Each known code below shows its own dialog; every unlisted code, including "0", falls to
		// the final else.
		if ("66202015".equals(retcode))
		{
			// 订单挂起
			activity.reportEvent("pay.hold-up.show");
			
			QUIProxy.createCustomDialog(activity.context, 230, null, response.optString("retmsg"), activity.getString(R.string.qb_tenpay_btn_cancel),
					activity.getString(R.string.qb_tenpay_btn_confirm_pay), new PayHoldUpGoListener(this), new PayHoldUpCancelListener(this));
		}
		else if ("66209020".equals(retcode))
		{
			QUIProxy.createCustomDialog(activity.context, 230, null, response.optString("retmsg"), activity.getString(R.string.qb_tenpay_btn_cancel),
					activity.getString(R.string.qb_tenpay_tenpay_shiming_btn), new ConditionErrorGoListener(this), new ConditionErrorCloseListener(this));
			// 发送日志
			activity.reportEvent("condition.error.show");
		}
		else if ("28010403".equals(retcode)) // 支付密码输入错误
		{
			// onPasswordError runs before the retry or find-password dialog is shown.
			activity.onPasswordError();
			
			QUIProxy.createCustomDialog(activity.context, 230, null, response.optString("retmsg"), activity.getString(R.string.qb_tenpay_retry),
					activity.getString(R.string.qb_tenpay_find_pwd), new PayForgetPasswordListener(this), new PwdRetryListener(this));
		}
		else if ("88430113".equals(retcode)) // 余额不足
		{
			// 重新处理密码
			if (activity.useSafeInput)
			{
				activity.safePwdInput.setInputText("");
				activity.safePwdInput.requestFocus();

				activity.payButton.setClickable(false);
				activity.payButton.setEnabled(false);
			}
			else
			{
				activity.bankCardText.setText("");
				activity.bankCardText.requestFocus();
			}

			String msg;
			// isCreditCard chooses which of the two not-enough messages is shown.
			if (!activity.isCreditCard.booleanValue())
			{
				msg = activity.getString(R.string.qb_tenpay_pay_not_enough_cxk);
			}
			else
			{
				msg = activity.getString(R.string.qb_tenpay_pay_not_enough_xyk);
			}

			QUIProxy.createCustomDialog(activity.context, 230, null, msg, activity.getString(R.string.qb_tenpay_dialog_cancel),
					activity.getString(R.string.qb_tenpay_pay_not_enough_change_bank), new PwdCancelListener(this), new DialogDismissListener());
		}
		else if ("66209040".equals(retcode))// 需要更新信用卡有效期
		{
			// Kept in activity.creditDateDialog, unlike the other dialogs here, which are not
			// stored.
			activity.creditDateDialog = QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, "取消", "更新有效期", new CreditDateChangeErrorChangeListener(this),
					new CreditDateChangeErrorCancelListener(this));
			// 发送日志
			TenpayReporter.buildReportWide(activity.reportUin, 15, "creditdatechange.error.show", activity.reportSource, activity.totalFee, activity.reportChannel, activity.reportBankType, Integer.parseInt(retcode),
					activity.directReturn, activity.reportExtra);
		}
		else if("66447001".equals(retcode)
				|| "66447002".equals(retcode))
		{
			// These two codes get a three-button dialog that can be closed neither by the back key
			// nor by a touch outside, so the user must press one of its buttons.
			activity.triChoiceDialog = new TriChoiceDialog(activity.context, R.style.qZoneInputDialog);
			activity.triChoiceDialog.setContentView(R.layout.qb_tenpay_custom_trichoice_dialog_temp);
			activity.triChoiceDialog.initViews();
			activity.triChoiceDialog.setMessage(retmsg);
			activity.triChoiceDialog.setCancelable(false);
			activity.triChoiceDialog.setCanceledOnTouchOutside(false);

			TriChoiceDialog triChoiceDialog = activity.triChoiceDialog;
			String leftText = activity.getString(R.string.qb_tenpay_ctpay_guide_to_ctpay);
			ErrorLeadGoListener leftListener = new ErrorLeadGoListener(this, retcode);
			String middleText = activity.getString(R.string.qb_tenpay_change_paytype);
			ErrorLeadChangeListener middleListener = new ErrorLeadChangeListener(this);
			String rightText = activity.getString(R.string.cancel);
			ErrorLeadCancelListener rightListener = new ErrorLeadCancelListener(this);

			if (triChoiceDialog != null)
			{
				// Indexes 0, 1 and 2 take the left, middle and right text and listener.
				triChoiceDialog.setButton(0, leftText, leftListener);
				triChoiceDialog.setButton(1, middleText, middleListener);
				triChoiceDialog.setButton(2, rightText, rightListener);
			}

			activity.triChoiceDialog.show();

			// Only when verifyType is 0 is the password reset, and the pay layout and its mask are
			// hidden behind the dialog.
			if (activity.verifyType == 0)
			{
				// 重新处理密码
				if (activity.useSafeInput)
				{
					activity.safePwdInput.setInputText("");
					activity.safePwdInput.requestFocus();

					activity.payButton.setClickable(false);
					activity.payButton.setEnabled(false);
				}
				else
				{
					activity.bankCardText.setText("");
					activity.bankCardText.requestFocus();
				}

				activity.payLayout.setVisibility(View.GONE);
				activity.payLayoutMask.setVisibility(View.GONE);
			}
		}
		else
		{
			final String returl = response.optString("returl");
			final String lbutton = response.optString("lbutton");
			final String rbutton = response.optString("rbutton");

			if (!Utils.isEmpty(returl) && !Utils.isEmpty(lbutton) && !Utils.isEmpty(rbutton))
			{
				if (returl.startsWith("tenpaysdk"))
				{
					String sub = returl.substring(returl.lastIndexOf('/') + 1);
					// changeSelectCard, reservedMobileChange, accountUpgrade and bindCardVerify
					// each get their own listener pair; any other segment falls through to the
					// generic error dialog.
					if (sub != null && sub.startsWith("changeSelectCard"))
					{
						// 重新处理密码
						if (activity.useSafeInput)
						{
							activity.safePwdInput.setInputText("");
							activity.safePwdInput.requestFocus();

							activity.payButton.setClickable(false);
							activity.payButton.setEnabled(false);
						}
						else
						{
							activity.bankCardText.setText("");
							activity.bankCardText.requestFocus();
						}

						QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, lbutton, rbutton, new PayRefreshListener(this),
								new DismissOnlyListener());
						return;
					}
					else if (sub != null && sub.startsWith("reservedMobileChange"))
					{
						QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, lbutton, rbutton, new ClearStateListener(this),
								new DismissAndRefreshListener(this));
						return;
					}
					else if (sub != null && sub.startsWith("accountUpgrade"))
					{
						QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, lbutton, rbutton, new EnableAndRefreshListener(this),
								new DismissAndReloadListener(this));
						return;
					}
					else if (sub != null && sub.startsWith("bindCardVerify"))
					{
						QUIProxy.createCustomDialog(activity.context, 230, null, retmsg, lbutton, rbutton, new ShiMingVerifyListener(this, sub),
								new BindCardVerifyCancelListener());
						return;
					}
				}
			}

			// The generic error dialog is shown through PayHelper with the activity's
			// errorHandler; the view updates below run after that request.
			PayHelper.showErrorDialog(activity.context, apiName, requestType, response, activity.errorHandler);

			// 发送号码与绑定号码不一致时，显示打码后的发送号码
			if (activity.isSmsVerify && activity.sendPhone != null && !activity.sendPhone.equals(activity.bindPhone))
			{
				String hide = "";
				// Masks an 11-character number to its first three and last two characters, so
				// 12345678901 becomes 123*****01; other lengths leave hide empty and only the
				// label is shown.
				if (activity.sendPhone.length() == 11)
				{
					hide = activity.sendPhone.substring(0, 3) + "*****";
					hide += activity.sendPhone.substring(9, 11);
				}

				activity.smsTipText.setText(activity.getString(R.string.qb_tenpay_send_to_phone) + hide);
			}

			// The password is cleared only when its input area is on screen.
			if (activity.pwdInputArea.isShown())
			{
				// 重新处理密码
				if (activity.useSafeInput)
				{
					activity.safePwdInput.setInputText("");
					activity.safePwdInput.requestFocus();

					activity.payButton.setClickable(false);
					activity.payButton.setEnabled(false);
				}
				else
				{
					activity.bankCardText.setText("");
					activity.bankCardText.requestFocus();
				}
			}

			// With nopwdnosms_flag set to 1 in the pay params, the pay button is re-enabled even
			// if a reset above disabled it.
			if (activity.payParams != null && activity.payParams.optInt("nopwdnosms_flag") == 1)
			{
				activity.payButton.setEnabled(true);
				activity.payButton.setClickable(true);
			}
		}
	}
}
