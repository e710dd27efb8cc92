/*
 * Handles a payment server reply on behalf of PayActivity: it reads the JSON reply, picks a branch
 * from the pay type, the request code and the "retcode" string, and then updates the activity's
 * screen, dialogs and stored fields. Two early branches (PayActionType with code 8, and
 * ActivityCallbacks with code 0 and a non-"0" retcode) report a result or show an error dialog and
 * return. Other replies fall through to a switch on known retcodes, each with its own dialog and
 * TenpayReporter events. Replies that match none of these go to RequestSigner.handleResult, and
 * the password and confirm-button state is then reset. Every step reads or writes fields of the
 * PayActivity it was built with.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.request.ActivityCallbacks;
import com.gardatec.android.qqplugin.request.PayActionType;
import com.gardatec.android.qqplugin.request.RequestSigner;
import com.gardatec.android.qqplugin.util.DialogFactory;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceLookup;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

/**
 * Built with one reply and the request that produced it, then run once; the dialog listeners it
 * creates keep using the same activity and response after run() has returned.
 */
class PayResponseRunnable implements Runnable {

	/**
	 * Parsed server reply; the ActivityCallbacks branch and the fallback retcode reads check it
	 * for null, but most dialog branches read it directly.
	 */
	private final JSONObject response;
	/**
	 * Request family; compared against PayActionType.ACTION_NAME and ActivityCallbacks.ACTION_NAME
	 * to choose a branch.
	 */
	private final String payType;
	private final int requestCode;
	/**
	 * Package-visible so the anonymous listeners below can reach the activity's fields and
	 * methods.
	 */
	final PayActivity activity;

	PayResponseRunnable(final PayActivity activity,
						final JSONObject response,
						final String payType,
						final int requestCode) {
		this.activity = activity;
		this.response = response;
		this.payType = payType;
		this.requestCode = requestCode;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {

		// Logs the raw retcode before branching; optString returns an empty string when the key is
		// absent.
		Logger.info("CFT", "支付请求的回调，错误码："+this.response.optString("retcode"));

		// Code 8 of this pay type always ends the flow here: it reports the parsed code to the
		// caller, closes the activity and ends the process, whatever the retcode is.
		if (payType.equals(PayActionType.ACTION_NAME)
				&& requestCode == 8) {
			Bundle bundle = new Bundle();
			// A missing or non-numeric retcode leaves the fallback of -1.
			int retcode = -1;
			try {
				retcode = Integer.parseInt(this.response.optString("retcode"));
			} catch (NumberFormatException e) {
			}

			// The caller gets the server message wrapped as a JSON object under "err_msg",
			// serialized into the bundle's "retmsg" string.
			JSONObject errObj = new JSONObject();
			try {
				errObj.putOpt("err_msg", this.response.optString("retmsg"));
			} catch (Exception e) {
			}
			bundle.putString("retmsg", errObj.toString());
			// The callback is sent before finish() and finishProcess so the result leaves the
			// process before it is torn down.
			activity.sendCallback(retcode, bundle);
			activity.finish();
			Utils.finishProcess(activity.mContext, activity.mProssesID);
			return;
		}

		// Unlike code 8, this branch does not return, so after gotoPaySuccess the retcode dispatch
		// below still runs for the same response.
		if (payType.equals(PayActionType.ACTION_NAME)
				&& requestCode == 9) {

			if(activity.mPaySuccessResult != null){
				activity.gotoPaySuccess(activity.mPaySuccessResult, payType, requestCode);
			}
		}

		if (payType.equals(ActivityCallbacks.ACTION_NAME)
				&& requestCode == 0) { //支付

			Logger.debug("CFT", "mWalletProgressDialog dismiss START");
			// The progress dialog is closed whatever the outcome, before the reply is examined.
			if (activity.mWalletProgressDialog != null) {
				activity.mWalletProgressDialog.dismiss();
			}
			Logger.debug("CFT", "mWalletProgressDialog dismiss END");

			// Only failures are handled here; a retcode of exactly "0" skips this block, matches
			// none of the codes below and ends in the final else branch.
			if (response == null || !"0".equals(response
					.optString("retcode"))) { //处理支付异常
				int retcode = -1;
				String retmsg = "";

				if(response != null){
					try{
						retcode = Integer.parseInt(response.optString("retcode"));
					}catch(NumberFormatException e){
					}
					retmsg = response.optString("retmsg");
				}

				Bundle bundle = new Bundle();

				JSONObject errObj = new JSONObject();
				try {
					errObj.putOpt("err_msg", retmsg);
				} catch (Exception e) {
				}
				bundle.putString("retmsg", errObj.toString());

				// Final copy so the anonymous listener can capture the parsed code.
				final int errCode = retcode;
				// Shared "give up" action: reports the code, closes the activity and ends the
				// process; used as the right button and by showErrCustomDialog.
				DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int which) {
								activity.sendCallback(errCode, bundle);
								activity.finish();
								Utils.finishProcess(activity.mContext, activity.mProssesID);
							}
					};

				String reDirectUrl = response.optString("returl");
				String lbutton = response.optString("lbutton");
				String rbutton = response.optString("rbutton");

				// A redirect needs all three of URL, left label and right label; if any is empty,
				// control skips to showErrCustomDialog.
				if (!Utils.isEmpty(reDirectUrl)
						&& !Utils.isEmpty(lbutton) && !Utils.isEmpty(rbutton)) {

					String skey = response.optString("skey");
					// A non-empty skey is stored on the activity with its transaction sequence
					// before any dialog is shown.
					if(!TextUtils.isEmpty(skey))
					{
						activity.mSkey = skey;
						activity.mTrans_seq_Wallet = response.optInt("trans_seq");
						int retcode_sk = response.optInt("skey_expire"); //有效期时间
						// With a zero or absent skey_expire, the skey stays in memory only and
						// saveDefaultSkey is not called.
						if(retcode_sk != 0)
						{
							// skey_expire is in seconds. For example, 7200 gives now + 7,200,000
							// ms.
							activity.mSkeyExpireTime = System.currentTimeMillis()+retcode_sk*1000L;
							Logger.info(PayActivity.TAG, "skeyexpire time is "+activity.mSkeyExpireTime);

							activity.saveDefaultSkey(activity.mSkeyExpireTime, activity.mSkey, activity.mTrans_seq_Wallet);
						}
					}

					// A URL without the "tenpaysdk" prefix is treated as a web page: the left
					// button opens it in HoldCardActivity and the right button ends the flow
					// through okListener.
					if (!reDirectUrl.startsWith("tenpaysdk")) {
						DialogFactory.createAlertDialog(activity.mContext,
								230, null,
								retmsg, lbutton,
								rbutton,

								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										Intent j = new Intent(activity,
												HoldCardActivity.class);
										j.putExtra("isMidas", activity.mIsMidas);
										j.putExtra("shortHoldH5Url",
												reDirectUrl);

										activity.startActivity(j);
									}
								}, okListener).show();
						return;
					}

					// Does nothing, so the right button only closes the dialog and leaves the
					// activity open.
					DialogInterface.OnClickListener okListenerForAction = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
								}
						};

					// Takes the text after the last slash, e.g. "a/b/bindCardVerify" gives
					// "bindCardVerify"; with no slash, lastIndexOf returns -1 and the whole URL is
					// kept.
					String Action = reDirectUrl.substring(reDirectUrl

									.lastIndexOf('/') + 1);


					if (Action != null && Action.startsWith("bindCardVerify")) {

						String stimestamp = response.optString("time_stamp");
						if (!TextUtils.isEmpty(stimestamp)) {
							try {
								// Stores server time minus local time in seconds: server 1000 and
								// local 990 give an offset of 10.
								activity.mTimestamp = Long.parseLong(stimestamp)
										- (System.currentTimeMillis() / 1000);
							} catch (NumberFormatException e) {
								// keep the previous offset
							}
						}
						((PayActivity) activity).mBargainorId = response.optString("bargainor_id");
						activity.mBargainorName = response
								.optString("bargainor_true_name");
						activity.mGoodsName = response.optString("desc");
						activity.mTotalFee = response.optString("total_fee");
						activity.mCardType = response.optString("creditcard_type");
						activity.mCardID = response.optString("creditcard_id");
						activity.mTrueName = response
								.optString("purchaser_true_name");
						activity.mUserAttr = response.optInt("user_attr");

						// Passes only the action name as shortHoldH5Url, while the web-page branch
						// above passes the full URL.
						DialogInterface.OnClickListener jumpListener = new DialogInterface.OnClickListener() { //带点击跳转h5模块的点击回调
									public void onClick(DialogInterface dialog,
														int which) {
										Intent j = new Intent(activity,
												HoldCardActivity.class);
										j.putExtra("shortHoldH5Url",
												Action);
										activity.startActivity(j);
									}
							};

						// The right button uses the no-op listener, so declining keeps the
						// activity open instead of ending the payment.
						DialogFactory.createAlertDialog(activity.mContext,
									230, null,
									retmsg, lbutton,
									rbutton, jumpListener,
									okListenerForAction).show();

						return;
					}

				}
				// Reached when the reply has no complete redirect, or a "tenpaysdk" action other
				// than bindCardVerify.
				activity.showErrCustomDialog(response, okListener);
				return;
			}//end if 支付结果不是retCode : 0
		}//end if (payType.equals(ActivityCallbacks.ACTION_NAME) && requestCode == 0) { //支付


		// Null-safe reads: a null response yields empty strings and so falls to the final else
		// branch.
		String retCode = response != null ? response.optString("retcode") : "";
		String mRetmsg = response != null ? response.optString("retmsg") : "";

		// This code is reported as shown first; the left button passes the reply on to
		// RequestSigner.handleResult and the right one reports and opens the help center.
		if ("66202015".equals(retCode)) {
			TenpayReporter.report(activity.mUin,
					activity.getProcessType(),
					"pay.hold-up.show",
					activity.mPayTokenId,
					activity.mTotalFee,
					activity.mPassFlag,
					activity.mComeFrom,
					activity.mAppInfo,
					activity.mCallbackReceiver);
			DialogFactory.createAlertDialog(activity.mContext,
					230, null,
					response.optString("retmsg"), ResourceLookup
							.getString(activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_DIALOG_LEFT),
					ResourceLookup.getString
							(activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_HOLD_UP_RIGHT),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The same response, pay type and request code are passed on when the
							// user clicks.
							RequestSigner.handleResult(activity.mContext, payType, requestCode, response, activity.mEnterType);
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							TenpayReporter.report(activity.mUin,
									activity.getProcessType(),
									"gotoHelp.succ.click",
									activity.mPayTokenId,
									activity.mTotalFee,
									activity.mPassFlag,
									activity.mComeFrom,
									activity.mAppInfo,
									activity.mCallbackReceiver);
							Utils
								.gotoHelpCenter(
										activity,
										activity.mUin,
										activity.getProcessType(),
										"gotoHelp.succ.click");
						}

					}).show();

			return;
		} else if ("66209020".equals(retCode)) {
			// The left button reports and then passes the reply on; the right one returns -8 to
			// the caller and closes the activity.
			DialogFactory.createAlertDialog(activity.mContext,
					230, null,
					response.optString("retmsg"), ResourceLookup.getString(
							activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_DIALOG_LEFT),
					ResourceLookup.getString(
							activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_CONDITION_ERROR_RIGHT),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							TenpayReporter
								.report(activity.mUin, activity.getProcessType(), "reinputcvv.succ.click",
										activity.mPayTokenId, activity.mTotalFee,
										activity.mPassFlag, activity.mComeFrom, activity.mAppInfo,
										activity.mCallbackReceiver);
							RequestSigner
								.handleResult(activity.mContext, payType, requestCode, response, activity.mEnterType);
						}
					},
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							activity.sendCallback(-8,
									null);
							activity.finish();
							TenpayReporter.report(activity.mUin,
									activity.getProcessType(),
									"reinputcvv.nosucc.click",
									activity.mPayTokenId,
									activity.mTotalFee,
									activity.mPassFlag,
									activity.mComeFrom,
									activity.mAppInfo,
									activity.mCallbackReceiver);
						}
					}).show();

			// Sent as soon as the dialog is shown, not on a click.
			TenpayReporter.report(activity.mUin, activity.getProcessType(),
					"condition.error.show",
					activity.mPayTokenId, activity.mTotalFee,
					activity.mPassFlag, activity.mComeFrom,
					activity.mAppInfo, activity.mCallbackReceiver);

		} else if ("28010403".equals(retCode)) {

			// Clears the password input for retry; in six-digit mode the confirm button is also
			// disabled while the field is empty.
			if (activity.mIsSixPasswdUser) {
				activity.mSixPasswdEdit.setInputText("");
				activity.mSixPasswdEdit.requestFocus();
				//对确认按钮进行灰掉

				activity.mPayConfirmBtn.setClickable(false);
				activity.mPayConfirmBtn.setEnabled(false);
			} else {
				activity.mNormalPasswdEdit.setText("");
				activity.mNormalPasswdEdit.requestFocus();
			}


			// The left button only reports, leaving the cleared field for another try; the right
			// one calls switch2Activity(9527) and reports.
			DialogFactory.createAlertDialog(activity.mContext,
					230, null,
					response.optString("retmsg"), ResourceLookup.getString(
							activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_PASSWORD_ERROR_LEFT),
					ResourceLookup.getString(
							activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_PASSWORD_ERROR_RIGHT),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							TenpayReporter.report(activity.mUin,
									activity.getProcessType(),
									"rinputpwd.succ.click",
									activity.mPayTokenId, activity.mTotalFee,
									activity.mPassFlag, activity.mComeFrom, activity.mAppInfo,
									activity.mCallbackReceiver);
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

							activity.switch2Activity(9527);

							TenpayReporter.report(activity.mUin,
									activity.getProcessType(),
									"forgetpwd.succ.click",
									activity.mPayTokenId, activity.mTotalFee,
									activity.mPassFlag, activity.mComeFrom, activity.mAppInfo,
									activity.mCallbackReceiver);
						}
					}).show();

		} else if ("88430113".equals(retCode)) {

			if (activity.mIsSixPasswdUser) {
				activity.mSixPasswdEdit.setInputText("");
				activity.mSixPasswdEdit.requestFocus();

				activity.mPayConfirmBtn.setClickable(false);
				activity.mPayConfirmBtn.setEnabled(false);
			} else {
				activity.mNormalPasswdEdit.setText("");
				activity.mNormalPasswdEdit.requestFocus();
			}

			// The message text depends on whether the selected card is a credit card; both buttons
			// just close the dialog.
			String tips = activity.mIsCreditCard ? ResourceLookup
					.getText(
							activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.MSG_ERROR_CREDIT_CARD)
					: ResourceLookup
							.getText(
									activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.MSG_ERROR_DEBIT_CARD);

			DialogFactory.createAlertDialog(activity.mContext,
					230, null,
					tips, ResourceLookup
							.getString(
									activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_PASSWORD_LIMIT_LEFT),
					ResourceLookup
							.getString(
									activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_PASSWORD_LIMIT_RIGHT),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					}).show();

		} else if ("66209040".equals(retCode)) {


			// The dialog is kept on the activity in mCardExpireDialog rather than only shown.
			activity.mCardExpireDialog = DialogFactory.createAlertDialog(activity.mContext,
					230, null,
					mRetmsg, "取消",
					"更新有效期", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Logger.info(PayActivity.TAG,
									"onClick:cancel update: ");

							// Integer.parseInt("66209040") passes the same retcode as an int to
							// reportWithCode.
							TenpayReporter.reportWithCode(activity.mUin,
									15, "creditdateclose.succ.click",
									activity.mPayTokenId, activity.mTotalFee,
									activity.mComeFrom, activity.mAppInfo,
									Integer.parseInt("66209040"),
									activity.mIsMidas,
									activity.mCallbackReceiver);
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							Logger.info(PayActivity.TAG,
									"onClick:update the card expire ");
							// Account data from mUrlParams is nested under "account" and sent as
							// the "initJson" string; if a put throws, the stack trace is printed
							// and the partly filled object is sent anyway.
							JSONObject reqJson = new JSONObject();
							JSONObject reqAccound = new JSONObject();
							try {
								reqAccound.put("openid", activity.mUrlParams.openID);
								reqAccound.put("openkey", activity.mUrlParams.openKey);
								reqAccound.put("authtoken", activity.mUrlParams.authToken);
								reqAccound.put("appurl", activity.mUrlParams.appurl);
								reqAccound.put("pf", activity.mUrlParams.pf);
								reqJson.put("account", reqAccound);
							} catch (Exception e) {
								e.printStackTrace();
							}

							// Opens HoldCardActivity in date-update mode, with the account JSON,
							// user and amount data, and mFlag 1.
							Intent j = new Intent(activity,
									HoldCardActivity.class);
							j.putExtra("isJrHoldCards", activity.mIsJrHoldCards);
							j.putExtra("isMidas", activity.mIsMidas);
							j.putExtra("updateBankDate", true);
							j.putExtra("initJson", reqJson.toString());
							j.putExtra("time", System.currentTimeMillis());
							j.putExtra("mUserAttr", activity.mUserAttr);
							j.putExtra("mName", activity.mTrueName);
							j.putExtra("transtoken", activity.mPayTokenId);
							j.putExtra("totalFees", activity.mTotalFee);
							j.putExtra("mFlag", 1);
							activity.startActivity(j);

							TenpayReporter.reportWithCode(activity.mUin,
									15, "creditdateupdate.succ.click",
									activity.mPayTokenId, activity.mTotalFee,
									activity.mComeFrom, activity.mAppInfo,
									Integer.parseInt("66209040"),
									activity.mIsMidas,
									activity.mCallbackReceiver);

						}
					});
			activity.mCardExpireDialog.show();

			TenpayReporter.reportWithCode(activity.mUin, 15,
					"creditdatechange.error.show", activity.mPayTokenId,
					activity.mTotalFee, activity.mComeFrom, activity.mAppInfo,
					Integer.parseInt("66209040"), activity.mIsMidas,
					activity.mCallbackReceiver);

		} else if ("66447001".equals(retCode)
				|| "66447002".equals(retCode)) {
			// The guide dialog is built in two steps: createDialog sets the message, then
			// setButtons adds three label and listener pairs.
			activity.mCtPayGuideDlg = DialogFactory
					.createDialog(activity.mContext,
							230, null,
							mRetmsg);
			DialogFactory
					.setButtons(activity.mCtPayGuideDlg, ResourceLookup
							.getText(activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_GUIDE_FIRST),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// The first button starts fetching a dynamic password and then
									// closes the dialog.
									activity.doFetchDynamicPwd();
									dialog.dismiss();
								}

							}, ResourceLookup
									.getText(activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_GUIDE_SECOND),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}

							}, ResourceLookup
									.getText(activity.mContext, com.gardatec.android.qqplugin.util.ResourceIds.BTN_GUIDE_THIRD),
							new DialogInterface.OnClickListener() {

						// The third button clears the dynamic password input, returns -1 to the
						// caller, closes the activity and reports the close.
						@SuppressWarnings("deprecation")
						public void onClick(DialogInterface dialog, int which) {
							activity.mSixDynamicPwdInput.setInputText("");
							dialog.dismiss();
							activity
									.sendCallback(-1, null);

							activity.finish();

							TenpayReporter.report(activity.mUin,
									activity.getProcessType(),
									"dynamicpwdclose.succ.click",
									activity.mPayTokenId, activity.mTotalFee,
									activity.mPassFlag, activity.mComeFrom, activity.mAppInfo,
									activity.mCallbackReceiver);
						}
					});
			activity.mCtPayGuideDlg.show();
			// With window style 0, the password input is reset and both the root layout and the
			// keyboard are hidden, so only the guide dialog stays visible.
			if (activity.mWindowStyle == 0) {
				if (activity.mIsSixPasswdUser) {
					activity.mSixPasswdEdit.setInputText("");
					activity.mSixPasswdEdit.requestFocus();
					//对确认按钮进行灰掉

					activity.mPayConfirmBtn.setClickable(false);
					activity.mPayConfirmBtn.setEnabled(false);
				} else {
					activity.mNormalPasswdEdit.setText("");
					activity.mNormalPasswdEdit.requestFocus();
				}
				// 隐藏view
				activity.mRootLayout.setVisibility(View.GONE);

				activity.mKeyboard.setVisibility(View.GONE);
			}

		} else {

			// Catch-all, including a successful "0" reply; a null response gives empty strings
			// here.
			String reDirectUrl = response != null ? response.optString("returl") : "";
			String lbutton = response != null ? response.optString("lbutton") : "";
			String rbutton = response != null ? response.optString("rbutton") : "";

			// Here the redirect must start with "tenpaysdk", the reverse of the web-page case in
			// the failure branch above.
			if (!Utils.isEmpty(reDirectUrl)
					&& !Utils.isEmpty(lbutton)
					&& !Utils.isEmpty(rbutton)
					&& reDirectUrl.startsWith("tenpaysdk")) {

				String Action = reDirectUrl.substring(reDirectUrl
						.lastIndexOf('/') + 1);
				// A changeSelectCard action clears the password input and asks the user to choose
				// another card instead of ending the payment.
				if (Action != null && Action.startsWith("changeSelectCard")) {

					if (activity.mIsSixPasswdUser) {
						activity.mSixPasswdEdit.setInputText("");
						activity.mSixPasswdEdit.requestFocus();
						//对确认按钮进行灰掉

						activity.mPayConfirmBtn.setClickable(false);
						activity.mPayConfirmBtn.setEnabled(false);
					} else {
						activity.mNormalPasswdEdit.setText("");
						activity.mNormalPasswdEdit.requestFocus();
					}

					DialogFactory.createAlertDialog(activity.mContext,
							230, null,
							mRetmsg, lbutton,
							rbutton,

							new DialogInterface.OnClickListener() {
								// The left button rebuilds the edit info and shows the list-or-fee
								// layout in place of the selection list.
								public void onClick(DialogInterface dialog,
										int which) {

									//更新列表布局

									activity.makEditInfo();

									activity.mListOrFeeLayout.setVisibility(View.VISIBLE);

									activity.mSelectListLayout.setVisibility(View.GONE);

								}
							},
							new DialogInterface.OnClickListener() {
								// The right button returns -5 to the caller and closes the
								// activity.
								public void onClick(DialogInterface dialog,
										int which) {
									//回调处理
									activity.sendCallback(-5,
											null);
									activity.finish();
								}
							}).show();

					return;
				}

			}

			// Default path: the reply is handed to RequestSigner.handleResult together with the
			// activity's entry type.
			RequestSigner.handleResult(activity.mContext, payType, requestCode, response, activity.mEnterType);

			// Updates the shown mobile number only when it differs from mOldMobile.
			if (activity.mIsVerifyMobile && (activity.mMobile != null)) {
				if (!activity.mMobile.equals(activity.mOldMobile)) {
					//只显示手机号前三位和后两位
					String moblie = "";
					// Only 11-character numbers are masked, e.g. "13812345678" becomes
					// "138******78"; any other length is shown as an empty string.
					if (activity.mMobile.length() == 11) {
						moblie = activity.mMobile.substring(0, 3);
						moblie += "******";
						moblie += activity.mMobile.substring(9, 11);
					}

					activity.mVerifyMobileTxt.setText(moblie);
				}
			}

			// The password input is reset only while the password layout is on screen.
			if (activity.mPasswdLayout.isShown()) {
				if (activity.mIsSixPasswdUser) {
					activity.mSixPasswdEdit.setInputText("");
					activity.mSixPasswdEdit.requestFocus();
					//对确认按钮进行灰掉

					activity.mPayConfirmBtn.setClickable(false);
					activity.mPayConfirmBtn.setEnabled(false);
				} else {
					activity.mNormalPasswdEdit.setText("");
					activity.mNormalPasswdEdit.requestFocus();
				}
			}


			// Runs after the reset above, so in no-password, no-SMS mode with its layout shown the
			// confirm button is enabled again even if it was just disabled.
			if (activity.mPayGateObj != null
					&& activity.mPayGateObj.optInt("nopwdnosms_flag") == 1
					&& activity.mNoPwdLayout.isShown()) {
				// 设置按钮为可以点击
				activity.mPayConfirmBtn.setEnabled(true);
				activity.mPayConfirmBtn.setClickable(true);
			}
		}
	}
}
