/*
 * Applies one server JSON reply to a BindCardActivity, choosing a branch by the request's action
 * name and the numeric callbackType given by the caller. It writes its results straight into the
 * activity's package-visible fields, such as user attributes, card data, skey, timeOffset and
 * cached lists. Then it updates views, opens dialogs or follow-up activities, or sends the next
 * request. For example, the reply to the main query fills in account data and then requests the
 * card list with callback type 2, which is the case the first block handles. Because it changes
 * views, run() must execute on the UI thread. A null response does nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.hongbao.SmsActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.TenpaySessionCache;

final class ServerResponseTask implements Runnable {
	/**
	 * Package-visible so listeners built with this task, such as ConfirmExitClickListener and
	 * ResultReportDismissListener, can reach the activity through it.
	 */
	BindCardActivity activity;

	private final JSONObject response;

	private final String action;

	/**
	 * Picks the case within the matched action block; the same number means different things under
	 * different actions, e.g. 6 under both the card-query and main actions.
	 */
	private final int callbackType;

	ServerResponseTask(BindCardActivity activity, JSONObject response,
			String action, int callbackType) {
		this.activity = activity;
		this.response = response;
		this.action = action;
		this.callbackType = callbackType;
	}

	@Override
	public final void run() {
		if (response != null) {
			// action is dereferenced here, so it must not be null; the later blocks compare from
			// the constant side. All four action blocks are tested in turn rather than as an
			// else-if chain.
			if (action.equals(ActionNames.ACTION_CARD_LIST)) {
				switch (callbackType) {
				// 处理获取银行卡类型列表返回的情况
				case 2:
					// A missing creditcards_desc array leaves the previous cardList untouched;
					// when the array is present, the list is rebuilt from scratch.
					JSONArray list = response
							.optJSONArray("creditcards_desc");
					if (list != null) {
						activity.cardList.clear();
						for (int i = 0; i < list.length(); i++) {
							// Each element is handled in its own try, so a bad entry is printed
							// and skipped while the loop continues.
							try {
								activity.cardList.add(list.getJSONObject(i));
								// When several entries have cre_type "1", the last one becomes
								// creditCardInfo.
								if ("1".equals(list.getJSONObject(i)
										.optString("cre_type"))) {
									activity.creditCardInfo = list
											.getJSONObject(i);
								}
								(new Object[1])[0] = "cre_type is "
										+ list.getJSONObject(i)
												.optString("cre_type");
								(new Object[1])[0] = "cre_desc is "
										+ list.getJSONObject(i)
												.optString("cre_desc");
								(new Object[1])[0] = "cre_len is "
										+ list.getJSONObject(i)
												.optString("cre_len");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// The guard tests userAttr as it stood before this reply, and only then
					// replaces it with user_attr. It is the same condition that sent user_info=1
					// in the main-query request.
					if (activity.bindMode == 1 && activity.userAttr != 0
							&& activity.userAttr != 3) {
						activity.userAttr = response.optInt("user_attr");
						// payType "0" turns user_attr 2 into 1, so the locking branches below are
						// skipped, and refreshFields rebuilds the fields.
						if (!TextUtils.isEmpty(activity.payType)
								&& activity.payType.equals("0")
								&& activity.userAttr == 2) {

							activity.userAttr = 1;
							activity.refreshFields();
						}

						// Empty values leave the previously known type, id and name in place
						// instead of blanking them.
						String creditCardType = response
								.optString("creditcard_type");
						if (creditCardType != null && !"".equals(creditCardType)) {
							activity.creditCardType = creditCardType;
						}
						String creditCardId = response
								.optString("creditcard_id");
						if (creditCardId != null && !"".equals(creditCardId)) {
							activity.creditCardId = creditCardId;
						}
						String purchaserName = response
								.optString("purchaser_true_name");
						if (purchaserName != null && !"".equals(purchaserName)) {
							activity.purchaserName = purchaserName;
						}
						// pass_flag 2 shows unbindPanel instead of bindPanel; any other value,
						// including a missing one read as 0, shows bindPanel.
						if (response.optInt("pass_flag") == 2) {
							activity.bindPanel.setVisibility(View.GONE);
							activity.unbindPanel.setVisibility(View.VISIBLE);
						} else {
							activity.bindPanel.setVisibility(View.VISIBLE);
							activity.unbindPanel.setVisibility(View.GONE);
						}
						// In the bind flow only the name is locked to purchaserName for userAttr
						// 2; outside it, the id and both card fields are filled and locked as
						// well.
						if (activity.isBindFlow) {
							if (activity.userAttr == 2) {
								activity.purchaserRow
										.setVisibility(View.VISIBLE);
								activity.purchaserLabel
										.setText(activity.purchaserName);
								activity.rowA.setVisibility(View.GONE);
								activity.rowB.setVisibility(View.GONE);
								activity.nameField
										.setText(activity.purchaserName);
								activity.nameField.setTextSize(15);
								activity.nameField.setFocusable(false);
								activity.nameField.setEnabled(false);
							} else {
								activity.nameField.setFocusable(true);
								activity.nameField.setEnabled(true);

								if (activity.pendingFields != null
										&& activity.pendingFields.size() > 0) {
									activity.refreshFields();
								}
							}
						} else {
							// payType "0" blanks the name and card fields; otherwise they are
							// prefilled from purchaserName and creditCardId.
							if (!TextUtils.isEmpty(activity.payType)
									&& activity.payType.equals("0")) {
								activity.nameField.setText("");
								activity.cardField1.setText("");
								activity.cardField2.setText("");

							} else {
								activity.nameField
										.setText(activity.purchaserName);

								activity.fillCardFields();

								// creditCardType must be non-null here. Type "1" puts the id into
								// cardField1; any other type, including an empty one, puts it into
								// cardField2.
								if (activity.creditCardType.equals("1")) {
									activity.cardField1
											.setText(activity.creditCardId);
								} else {
									activity.cardField2
											.setText(activity.creditCardId);
								}

							}

							activity.nameField.setTextSize(15);
							if (activity.userAttr == 2) {
								activity.purchaserRow
										.setVisibility(View.VISIBLE);
								activity.purchaserLabel
										.setText(activity.purchaserName);

								activity.rowA.setVisibility(View.GONE);
								activity.rowB.setVisibility(View.GONE);

								activity.nameField.setFocusable(false);
								activity.nameField.setEnabled(false);
								activity.idField.setFocusable(false);
								activity.idField.setEnabled(false);
								activity.cardField1.setFocusable(false);
								activity.cardField1.setEnabled(false);
								activity.cardField2.setFocusable(false);
								activity.cardField2.setEnabled(false);
								activity.extraRow.setVisibility(View.GONE);

							} else {
								activity.nameField.setFocusable(true);
								activity.nameField.setEnabled(true);
								activity.idField.setFocusable(true);
								activity.idField.setEnabled(true);
								activity.cardField1.setFocusable(true);
								activity.cardField1.setEnabled(true);
								activity.cardField2.setFocusable(true);
								activity.cardField2.setEnabled(true);

								if (activity.pendingFields != null
										&& activity.pendingFields.size() > 0) {
									activity.refreshFields();
								}
							}

						}

						// descView gets the code453 string only in the bind flow, and only when
						// quick-pay and charge are not both set.
						if (!activity.isQuickPay || !activity.isCharge) {
							if (activity.isBindFlow) {
								String desc = ResourceIds
										.getString2(
												activity,
												StringRes.code453);
								activity.descView.setText(desc);
							}
						}
					}

					// authenView appears only when bit 0 of authen_channel_state is clear and the
					// register-bind, auth-check and app-id checks all pass. For example, state 2
					// (binary 10) can show it, while state 3 (binary 11) hides it.
					activity.authenChannelState = response
							.optInt("authen_channel_state");
					if ((activity.authenChannelState & 1) == 0 && activity.isRegisterBind && activity.isAuthChecked && activity.checkAppId(activity.appId)) {
						activity.authenView.setVisibility(View.VISIBLE);
					} else {
						activity.authenView.setVisibility(View.GONE);
					}

					// This runs after the view updates above, so those still used the old
					// isBindFlow; users with attribute 0 or 3 leave the bind flow for later
					// replies.
					if (activity.userAttr == 0 || activity.userAttr == 3) {
						activity.isBindFlow = false;
					}

					activity.handleAuthInfo(response);
					break;

				// 获取时间戳
				case 3:
					// A 20-character tm is read from its odd positions only, indices 1, 3 up to
					// 19, giving ten characters. For example, "a1b2c3d4e5f6g7h8i9j0" yields
					// "1234567890". Any other length is parsed whole.
					String time = response.optString("tm");
					if (time.length() == 20) {
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < time.length(); i++) {
							if (i % 2 == 1) {
								sb.append(time.charAt(i));
							}
						}
						try {
							// timeOffset is server seconds minus local seconds; a server value of
							// 1000 with a local clock of 995000 ms gives 5.
							activity.timeOffset = Long.parseLong(sb.toString())
									- System.currentTimeMillis() / 1000;
						} catch (NumberFormatException e) {
							// keep the previous offset
						}
					} else {
						try {
							activity.timeOffset = Long.parseLong(time) - System
									.currentTimeMillis()
									/ 1000;
						} catch (NumberFormatException e) {
							// keep the previous offset
						}
					}
					break;
				default:
					break;
				}
			}

			if (action.equals(CardActions.ACTION_CARD_QUERY)) {
				switch (callbackType) {
				case 6:
					// Stores the reply as smsResult and takes pwdVerify from it; the masked number
					// comes from the reply's mobile field, not from the typed one.
					activity.smsResult = response;
					activity.pwdVerify = "1"
							.equals(response.optString("pwd_verify"));
					activity.setStep(3);
					String mobile6 = response.optString("mobile");
					String m6 = "";
					// Only an 11-character number is masked, as the first three characters, six
					// asterisks and the last two. For example, "12345678901" becomes
					// "123******01"; any other length shows an empty label.
					if (mobile6.length() == 11) {
						m6 = mobile6.substring(0, 3) + "******"
								+ mobile6.substring(9, 11);
					}
					activity.mobileView.setText(m6);
					break;
				case 10:
					// A missing detail array sets cardBinDetail to null and skips the cache write.
					activity.cardBinDetail = response.optJSONArray("detail");
					if (activity.cardBinDetail != null) {
						try {
							// bin_ver is committed to qb_tenpay_prefer before the detail JSON is
							// written to the private file qb_tenpay_card_bin. The finally closes
							// the stream even if the write throws, and any exception is printed
							// and swallowed.
							SharedPreferences pref = activity
									.getSharedPreferences(
											"qb_tenpay_prefer",
											0);
							SharedPreferences.Editor editor = pref.edit();
							editor.putInt("bin_ver", activity.cardBinVer);
							editor.commit();
							FileOutputStream out = activity
									.openFileOutput(
											"qb_tenpay_card_bin",
											Context.MODE_PRIVATE);
							try {
								out.write(activity.cardBinDetail
										.toString().getBytes());
							} finally {
								out.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 8:
					// Ends the loading state before the error is shown.
					activity.hideLoading();
					activity.showError();
					break;
				// 处理语音确认成功的情况
				case 18:
					try {
						// Marks the reply with is_ivr_succ=true before it reaches
						// handleBindResult, which is the only difference from case 3; a put
						// failure is printed and the reply goes on unmarked.
						response.put("is_ivr_succ", true);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					BindCardActivity.resetBindState(activity);
					activity.hideLoading();
					activity.handleBindResult(response);
					break;
				case 3:
					BindCardActivity.resetBindState(activity);
					activity.hideLoading();
					activity.handleBindResult(response);
					break;
				case 7:
					// Keeps the reply as bindResult, the field the main action's case 2 sends to
					// PasswordInputActivity; the masked number comes from mobileInput.
					activity.bindResult = response;
					activity.setStep(3);
					String mobile = activity.mobileInput.getText().toString();
					String m = "";
					if (mobile.length() == 11) {
						m = mobile.substring(0, 3) + "******"
								+ mobile.substring(9, 11);
					}
					activity.mobileView.setText(m);
					break;
				// 处理获取 APP 支持的银行卡列表返回的情况
				case 19:
					// A reply without bank_support_list sets the field to null and skips caching.
					activity.bankSupportList = response
							.optJSONObject("bank_support_list");
					// A version of 0, or a missing one read as 0, keeps the previous
					// bankSupportVer instead of resetting the stored version.
					if (response.optInt("version") != 0)
						activity.bankSupportVer = response.optInt("version");
					(new Object[1])[0] = "mBankSupportJson in onBLCallBack is "
							+ activity.bankSupportList;
					(new Object[1])[0] = "version in onBLCallBack is "
							+ activity.bankSupportVer;
					if (activity.bankSupportList != null) {
						try {
							// Same caching pattern as case 10: the version goes into
							// qb_tenpay_prefer and the list JSON into the private file
							// qb_tenpay_bank_support.
							SharedPreferences pref = activity
									.getSharedPreferences(
											"qb_tenpay_prefer",
											0);
							SharedPreferences.Editor editor = pref.edit();
							editor.putInt("bank_support_ver",
									activity.bankSupportVer);
							editor.commit();
							FileOutputStream out = activity
									.openFileOutput(
											"qb_tenpay_bank_support",
											Context.MODE_PRIVATE);
							try {
								out
										.write(activity.bankSupportList
												.toString().getBytes());
							} finally {
								out.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
				}
			}

			if (ActionConstants.ACTION_MAIN.equals(action)) {
				switch (callbackType) {
				case 6:
					// tokenId is cleared first, so the card-list request below carries an empty
					// token_id.
					activity.tokenId = "";
					try {
						// time_stamp is parsed whole, without the odd-position extraction used for
						// a 20-character tm in the card-list reply.
						activity.timeOffset = Long.parseLong(response.optString("time_stamp")) - System.currentTimeMillis() / 1000;
					} catch (NumberFormatException e) {
						// keep the previous offset
					}
					activity.bargainorName = response.optString("bargainor_true_name");
					activity.desc = response.optString("desc");
					activity.totalFee = response.optString("total_fee");

					// Unlike the card-list reply, creditcard_id and purchaser_true_name overwrite
					// even when empty; only creditcard_type keeps its old value when blank.
					String creditCardType = response.optString("creditcard_type");
					if (creditCardType != null && !"".equals(creditCardType)) {
						activity.creditCardType = creditCardType;
					}
					activity.creditCardId = response.optString("creditcard_id");
					activity.purchaserName = response
							.optString("purchaser_true_name");
					activity.userAttr = response.optInt("user_attr");

					if (!TextUtils.isEmpty(activity.payType)
							&& activity.payType.equals("0")
							&& activity.userAttr == 2) {

						activity.userAttr = 1;
						activity.refreshFields();
					}

					// In the bind flow, user attribute 0 or 3 opens a dialog whose button ends the
					// activity through ConfirmExitClickListener. It returns before the skey,
					// session and card-list steps.
					if (activity.isBindFlow) {
						if (activity.userAttr == 0 || activity.userAttr == 3) {
							DialogFactory.createDialog(
									activity.dialogContext,
									null,
									"未注册财付通",
									ResourceIds.getStringId(StringRes.code184),
									0,
									null,
									new ConfirmExitClickListener(this)).show();
							return;
						} else if (activity.userAttr == 2) {
							activity.purchaserRow.setVisibility(View.VISIBLE);
							activity.rowA.setVisibility(View.GONE);
							activity.rowB.setVisibility(View.GONE);
							activity.nameField
									.setText(activity.purchaserName);
							activity.nameField.setTextSize(15);
							activity.nameField.setFocusable(false);
							activity.nameField.setEnabled(false);
						} else {
							activity.nameField.setFocusable(true);
							activity.nameField.setEnabled(true);
						}
					} else {
						// Outside the bind flow the fields are filled and then locked or unlocked
						// exactly as in the card-list reply.
						if (!TextUtils.isEmpty(activity.payType)
								&& activity.payType.equals("0")) {
							activity.nameField.setText("");
							activity.cardField1.setText("");
							activity.cardField2.setText("");
						} else {
							activity.nameField
									.setText(activity.purchaserName);

							activity.fillCardFields();

							if (activity.creditCardType.equals("1")) {
								activity.cardField1
										.setText(activity.creditCardId);
							} else {
								activity.cardField2
										.setText(activity.creditCardId);
							}

						}
						activity.nameField.setTextSize(15);
						if (activity.userAttr == 2) {
							activity.purchaserRow.setVisibility(View.VISIBLE);
							activity.purchaserLabel
									.setText(activity.purchaserName);

							activity.rowA.setVisibility(View.GONE);
							activity.rowB.setVisibility(View.GONE);

							activity.nameField.setFocusable(false);
							activity.nameField.setEnabled(false);
							activity.idField.setFocusable(false);
							activity.idField.setEnabled(false);
							activity.cardField1.setFocusable(false);
							activity.cardField1.setEnabled(false);
							activity.cardField2.setFocusable(false);
							activity.cardField2.setEnabled(false);
							activity.extraRow.setVisibility(View.GONE);
						} else {
							activity.nameField.setFocusable(true);
							activity.nameField.setEnabled(true);
							activity.idField.setFocusable(true);
							activity.idField.setEnabled(true);
							activity.cardField1.setFocusable(true);
							activity.cardField1.setEnabled(true);
							activity.cardField2.setFocusable(true);
							activity.cardField2.setEnabled(true);

							if (activity.pendingFields != null
									&& activity.pendingFields.size() > 0) {
								activity.refreshFields();
							}
						}
					}

					activity.interfCacheVer = response
							.optString("interf_cache_ver");
					activity.certUser = response.optInt("cert_user");

					// skey and trans_seq change together, and only when the reply carries a
					// non-empty skey; otherwise the current skey is kept and sent below.
					String skey = response.optString("skey");
					if (!TextUtils.isEmpty(skey)) {
						activity.transSeq = response.optInt("trans_seq");
						activity.skey = skey;
					}

					// An empty domain_name leaves the current domain unchanged.
					String domain = response.optString("domain_name");
					if (!TextUtils.isEmpty(domain)) {
						activity.setDomain(domain);
					}

					activity.updateSkey();
					activity.updateSession();

					// Builds the card-list request; putOpt skips null values, so a null skey or
					// promotionId leaves that key out.
					JSONObject params2 = new JSONObject();
					try {
						params2.putOpt("skey", activity.skey);
						if (!TextUtils.isEmpty(activity.promotionFlag)
								&& activity.promotionFlag.equals("1")) {
							params2.putOpt("promotion_id",
									activity.promotionId);
						}
						params2.putOpt("bargainor_id", activity.bargainorId);
						params2.putOpt("token_id", activity.tokenId);
						if (activity.bindMode == 1 && activity.userAttr != 0
								&& activity.userAttr != 3) {
							params2.putOpt("user_info", "1");
						} else {
							params2.putOpt("user_info", "0");
						}
						// If both quick-pay and charge are set, the second putOpt overwrites
						// query_type with CHARGE.
						if (activity.isQuickPay && !activity.isBindFlow) {
							params2.putOpt("query_type", "QUICKPAY_DRAW");
						}
						if (activity.isCharge && !activity.isBindFlow) {
							params2.putOpt("query_type", "CHARGE");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Callback type 2 with ACTION_CARD_LIST is the combination handled by the
					// first block of run().
					activity.sendRequest(
							2,
							params2,
							ActionNames.ACTION_CARD_LIST,
							activity.getString(ResourceIds.getStringId(StringRes.code251)));
					break;
				case 1:
					activity.bindResult = response;
					activity.setStep(3);
					String mobile1 = activity.mobileInput.getText().toString();
					String m1 = "";
					if (mobile1.length() == 11) {
						m1 = mobile1.substring(0, 3) + "******"
								+ mobile1.substring(9, 11);
					}
					activity.mobileView.setText(m1);
					break;

				// 处理获取是否有密码信息返回的情况
				case 4:
					// Like case 1, but also reads pwd_verify, which case 5 later uses to choose
					// its report codes.
					activity.bindResult = response;
					activity.pwdVerify = "1"
							.equals(response.optString("pwd_verify"));
					activity.setStep(3);
					String mobile4 = activity.mobileInput.getText().toString();
					String m4 = "";
					if (mobile4.length() == 11) {
						m4 = mobile4.substring(0, 3) + "******"
								+ mobile4.substring(9, 11);
					}
					activity.mobileView.setText(m4);
					break;

				case 2:
					// Outside the bind flow this reply is treated as an error. In the bind flow,
					// bindResult and bankData must already be set, because toString is called on
					// both. The result comes back under request code 100.
					if (activity.isBindFlow) {
						Intent intent = new Intent(activity, PasswordInputActivity.class);
						intent.putExtra("data", activity.bindResult.toString());
						intent.putExtra("bink_data", activity.bankData.toString());
						intent.putExtra("yzm", activity.smsCodeField.getText().toString());
						activity.startActivityForResult(intent, 100);
					} else {
						activity.showError();
					}
					break;

				case 5:
					BindCardActivity.resetBindState(activity);
					// Quick pay reports code 114 or 113 by pwdVerify. The bank-info Intent serves
					// as both the result and the next activity, and the early return skips the
					// retmsg bundle.
					if (activity.isQuickPay) {
						if (activity.pwdVerify) {
							TenpayReporter.addReport(activity.appId, 114,
									"extra.cashbind.ok", activity.tokenId,
									activity.totalFee, activity.reportField1,
									activity.reportField2,
									activity.reportField3);
						} else {
							TenpayReporter.addReport(activity.appId, 113,
									"extra.cashbind.ok", activity.tokenId,
									activity.totalFee, activity.reportField1,
									activity.reportField2,
									activity.reportField3);
						}
						Intent applyIntent = new Intent(activity,
								BankListActivity.class);
						applyIntent.putExtra(BankListActivity.EXTRA_BANK_INFO,
								activity.bindInfo);
						applyIntent.putExtra("pass_flag", activity.passFlag);
						applyIntent.putExtra("bing_withdraw_flag", true);
						applyIntent.putExtra("bind_new_card", true);
						activity.setResult(Activity.RESULT_OK, applyIntent);
						activity.finish();
						activity.startActivity(applyIntent);
						return;
					}

					// Register bind sets RESULT_OK, drops the session cache and shows a dialog. It
					// does not return, so the result bundle below is still built and the cache is
					// invalidated again at the end.
					if (activity.isRegisterBind) {
						TenpayReporter.addReport(activity.appId, 19,
								"extra.registerbind.ok", activity.tokenId,
								activity.totalFee, activity.reportField1,
								activity.reportField2, activity.reportField3);
						activity.setResult(Activity.RESULT_OK);
						TenpaySessionCache.getInstance().invalidate();
						activity.resultView.setVisibility(View.GONE);
						activity.showDialog(
								activity.dialogContext,
								ResourceIds
										.getString2(
												activity.dialogContext,
												StringRes.code405),
								new RegisterBindDismissListener(this));
					}

					Bundle retData = new Bundle();
					// The card label falls back to cardNameField2 when the first field is empty. A
					// label longer than three characters splits into a bank name and a
					// three-character type, e.g. "BankXYZ" gives "Bank" and "XYZ"; three or fewer
					// leave both empty.
					String cardNum = activity.cardNameField.getText()
							.toString();
					if("".equals(cardNum)) {
						cardNum = activity.cardNameField2.getText().toString();
					}
					String cardType = "";
					String realBankName = "";
					if (cardNum.length() > 3) {
						realBankName = cardNum
								.substring(0, cardNum.length() - 3);
						cardType = cardNum.substring(cardNum.length() - 3,
								cardNum.length());
					}

					JSONObject retMsg = new JSONObject();
					try {
						retMsg.put("name", realBankName);
						retMsg.put("type", cardType);
						// tail keeps at most the last four characters, and Math.max keeps a
						// shorter value such as "12" whole instead of throwing. A JSONException
						// leaves retMsg partly filled.
						String bindSerial = activity.passwordField.getData();
						retMsg.put("tail",
								bindSerial.substring(Math.max(0, bindSerial.length() - 4),
										bindSerial.length()));
					} catch (JSONException e1) {
					}
					// Report code 101 is sent when pwdVerify is set, and 100 when it is not.
					if (activity.pwdVerify) {
						TenpayReporter.addReport(activity.appId, 101,
								"extra.pwdbind.ok", activity.tokenId,
								activity.totalFee, activity.reportField1,
								activity.reportField2, activity.reportField3);
					} else {
						TenpayReporter.addReport(activity.appId, 100,
								"extra.nopwdbind.ok", activity.tokenId,
								activity.totalFee, activity.reportField1,
								activity.reportField2, activity.reportField3);
					}

					// retdata is added only when the reply has a non-empty bind_serial; retmsg is
					// always added.
					String bindSerial = response.optString("bind_serial");
					if (null != bindSerial && !"".equals(bindSerial)) {
						JSONObject retBody = new JSONObject();
						try {
							retBody.putOpt("bind_serial",
									response.optString("bind_serial"));
						} catch (Exception e) {
						}
						retData.putString("retdata", retBody.toString());
					}
					retData.putString("retmsg", retMsg.toString());
					activity.setResultWithBundle(0, retData);

					// With bindMode 1 outside the bind flow, the dialog's
					// ResultReportDismissListener reports and finishes later; every other case
					// finishes at once.
					if (activity.bindMode == 1 && !activity.isBindFlow) {
						activity.resultView.setVisibility(View.GONE);
						activity.showDialog(
								activity.dialogContext,
								ResourceIds
										.getString2(
												activity.dialogContext,
												StringRes.code88),
								ResourceIds
										.getString2(
												activity.dialogContext,
												StringRes.code87),
								new ResultReportDismissListener(this));
					} else {
						activity.finish();
					}
					// Still runs after finish(), since finish does not stop this method.
					TenpaySessionCache.getInstance().invalidate();
				}
			}

			if (SmsActions.ACTION_SMS_CODE.equals(action)) {
				switch (callbackType) {
				case 1:
					// Users with attribute 0 or 3 have the reply stored as pendingEndResult; all
					// others as pendingResult.
					if (activity.userAttr == 0 || activity.userAttr == 3) {
						activity.pendingEndResult = response;
					} else {
						activity.pendingResult = response;
					}
					// endsWith checks only the last character, so send_flag "10" with end_flag
					// "01" also takes this path, which calls handleEndFlag and skips step 3.
					if (response.optString("send_flag").endsWith("0")
							&& response.optString("end_flag").endsWith("1")) {
						activity.handleEndFlag(response);
						break;
					}
					activity.pwdVerify = "1".equals(response
							.optString("pwd_verify"));
					activity.setStep(3);
					String mobile5 = activity.mobileInput.getText().toString();
					String m5 = "";
					if (mobile5.length() == 11) {
						m5 = mobile5.substring(0, 3) + "******"
								+ mobile5.substring(9, 11);
					}
					activity.mobileView.setText(m5);
					break;

				case 2:
					activity.pendingEndResult = response;
					BindCardActivity.resetBindState(activity);
					// Here end_flag must equal "1" exactly, unlike the endsWith test in case 1;
					// both outcomes hide loading first.
					if ("1".equals(response.optString("end_flag"))) {
						activity.hideLoading();
						activity.handleEndFlag(response);
					} else {
						activity.hideLoading();
						activity.continueBind();
					}
				}
			}

		}
	}
}
