/*
 * Applies one server response to RealNameActivity, choosing a branch by the request class name in
 * action and then by msgType. Branches write activity fields that later steps and listeners read,
 * among them userAttr, editMode, timeDiff, pwdVerify, userInfoJson and the card fields, and then
 * update views to match. Some branches move the flow on through showStep, advanceStep,
 * retryRequest or onFinished. Others end it by finishing the activity, starting another activity
 * or showing a dialog whose listener finishes it. A null response changes nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.request.BankCardRequest;
import com.gardatec.android.qqplugin.request.BindCardRequest;
import com.gardatec.android.qqplugin.request.UserInfoRequest;
import com.gardatec.android.qqplugin.request.VerifyRequest;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.TenpayInterface;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ResponseTask implements Runnable {
	/**
	 * Package-visible so the dialog listeners and UserInfoReportTask created here can reach the
	 * activity through this task.
	 */
	final RealNameActivity activity;
	private JSONObject response;
	private String action;
	private int msgType;

	ResponseTask(RealNameActivity activity, JSONObject response, String action,
			int msgType) {
		this.activity = activity;
		this.response = response;
		this.action = action;
		this.msgType = msgType;
	}

	@Override
	public final void run() {
		// A null response skips every branch, leaving activity state and views as they were.
		if (response != null) {
			if (action.equals(UserInfoRequest.className)) {
				switch (msgType) {
				// User-info response: applies address and job suggestions, the credit card list
				// and the bind-mode name and card fields, then the authentication view, before
				// applyUserInfo gets the full response.
				case 2: {
					JSONObject object = response
							.optJSONObject("user_info_extend");
					if (object != null) {
						// A need_fill of 0 clears addressRequired. Any other value leaves it true
						// only outside edit mode, because the second assignment replaces the
						// first.
						if (object.optInt("need_fill") == 0) {
							activity.addressRequired = false;
						} else {
							activity.addressRequired = true;
							activity.addressRequired = !activity.editMode;

							// optJSONObject(0) yields null on an empty array or a non-object
							// entry, and that suggestion is then skipped.
							try {
								JSONArray addressSuggest = object
										.optJSONArray("address_suggest");
								if (addressSuggest != null) {
									JSONObject addressObject = addressSuggest
											.optJSONObject(0);
									if (addressObject != null) {
										// Missing keys become empty strings and only region is
										// trimmed. For example, province "A", city "B" and no
										// region give "A B " with a trailing space.
										activity.regionText.setText(addressObject.optString("province", "") + " " + addressObject.optString("city", "") + " " + addressObject.optString("region", "").trim());

										activity.addressText.setText(addressObject
												.optString("address", ""));
									}
								}
								JSONArray jobSuggest = object
										.optJSONArray("job_suggest");
								if (jobSuggest != null) {
									JSONObject jobObject = jobSuggest
											.optJSONObject(0);
									if (jobObject != null) {
										activity.jobText.setText(jobObject
												.optString("title"));
									}
								}
								// Persisting the suggestions runs on TaskPool. The task saves only
								// when at least one of the two arrays exists.
								TaskPool.getInstance().execute(
										new UserInfoReportTask(this,
												addressSuggest, jobSuggest,
												object));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// The list is cleared before refilling, so a repeated response does not
					// duplicate entries. The last entry with cre_type "1" becomes primaryCard. A
					// non-object entry throws inside the try, is skipped, and the loop goes on
					// with the next index.
					JSONArray creditCardList = response
							.optJSONArray("creditcards_desc");
					if (creditCardList != null) {
						activity.creditCardList.clear();
						int i = 0;
						for (int j = creditCardList.length(); i < j; i++) {
							try {
								activity.creditCardList.add(creditCardList
										.getJSONObject(i));
								JSONObject jsonObject = creditCardList
										.getJSONObject(i);
								if ("1".equals(jsonObject
										.optString("cre_type"))) {
									activity.primaryCard = jsonObject;
								}
								DebugLog.error(
										activity.logTag,
										"cre_type is "
												+ creditCardList
														.getJSONObject(i)
														.optString("cre_type"));
								DebugLog.error(
										activity.logTag,
										"cre_desc is "
												+ creditCardList
														.getJSONObject(i)
														.optString("cre_desc"));
								DebugLog.error(
										activity.logTag,
										"cre_len is "
												+ creditCardList
														.getJSONObject(i)
														.optString("cre_len"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Runs only in bindMode 1 while the previously held userAttr is neither 0 nor
					// 3. userAttr is then replaced by the response value.
					if (activity.bindMode == 1 && activity.userAttr != 0
							&& activity.userAttr != 3) {
						activity.userAttr = response.optInt("user_attr");
						// A bindStatus of "0" downgrades userAttr 2 to 1 and refreshes the cards,
						// so the account is then treated like userAttr 1 below.
						if (!TextUtils.isEmpty(activity.bindStatus)
								&& activity.bindStatus.equals("0")
								&& activity.userAttr == 2) {
							activity.userAttr = 1;
							activity.refreshCards();
						}

						// optString returns "" for a missing key, so an empty type, id or name
						// keeps the value the activity already held.
						String cardType = response.optString("creditcard_type");
						if ((cardType != null) && (!"".equals(cardType))) {
							activity.creditCardType = cardType;
						}
						String cardId = response.optString("creditcard_id");
						if ((cardId != null) && (!"".equals(cardId))) {
							activity.creditCardId = cardId;
						}
						String trueName = response.optString("purchaser_true_name");
						if ((trueName != null) && (!"".equals(trueName))) {
							activity.purchaserName = trueName;
						}

						// Only a pass_flag of 2 shows notPassedView. Any other value, including a
						// missing key read as 0, shows passedView.
						activity.passFlag = response.optInt("pass_flag");
						if (activity.passFlag == 2) {
							activity.passedView.setVisibility(View.GONE);
							activity.notPassedView.setVisibility(View.VISIBLE);
						} else {
							activity.passedView.setVisibility(View.VISIBLE);
							activity.notPassedView.setVisibility(View.GONE);
						}

						// In edit mode, userAttr 2 shows the stored purchaser name in a locked
						// field and hides the card type and number rows. Other users get an
						// editable name, and cards are refreshed when a bank list is loaded.
						if (activity.editMode) {
							if (activity.userAttr == 2) {
								activity.nameRow.setVisibility(View.VISIBLE);
								activity.nameText
										.setText(activity.purchaserName);
								activity.cardTypeRow.setVisibility(View.GONE);
								activity.cardNumberRow.setVisibility(View.GONE);
								activity.nameEdit.setText(activity.purchaserName);
								activity.nameEdit.setFocusable(false);
								activity.nameEdit.setEnabled(false);
							} else {
								activity.nameEdit.setFocusable(true);
								activity.nameEdit.setEnabled(true);
								if ((activity.bankList != null)
										&& (activity.bankList.size() > 0))
									activity.refreshCards();
							}

						} else {
							// A bindStatus of "0" clears name and card fields. Otherwise the
							// stored id goes into the debit field when creditCardType is "1", and
							// into the credit field for any other type.
							if (!TextUtils.isEmpty(activity.bindStatus)
									&& activity.bindStatus.equals("0")) {
								activity.nameEdit.setText("");
								activity.debitCardEdit.setText("");
								activity.creditCardEdit.setText("");
							} else {
								activity.nameEdit.setText(activity.purchaserName);
								activity.clearCardFields();
								if (activity.creditCardType.equals("1"))
									activity.debitCardEdit
											.setText(activity.creditCardId);
								else {
									activity.creditCardEdit
											.setText(activity.creditCardId);
								}
							}

							// userAttr 2 locks every input and hides the hint. Any other value
							// unlocks them and refreshes cards when a bank list exists.
							if (activity.userAttr == 2) {
								activity.nameRow.setVisibility(View.VISIBLE);
								activity.nameText
										.setText(activity.purchaserName);
								activity.cardTypeRow.setVisibility(View.GONE);
								activity.cardNumberRow.setVisibility(View.GONE);
								activity.nameEdit.setFocusable(false);
								activity.nameEdit.setEnabled(false);
								activity.extraEdit.setFocusable(false);
								activity.extraEdit.setEnabled(false);
								activity.debitCardEdit.setFocusable(false);
								activity.debitCardEdit.setEnabled(false);
								activity.creditCardEdit.setFocusable(false);
								activity.creditCardEdit.setEnabled(false);
								activity.hintView.setVisibility(View.GONE);
							} else {
								activity.nameEdit.setFocusable(true);
								activity.nameEdit.setEnabled(true);
								activity.extraEdit.setFocusable(true);
								activity.extraEdit.setEnabled(true);
								activity.debitCardEdit.setFocusable(true);
								activity.debitCardEdit.setEnabled(true);
								activity.creditCardEdit.setFocusable(true);
								activity.creditCardEdit.setEnabled(true);
								if ((activity.bankList != null)
										&& (activity.bankList.size() > 0))
									activity.refreshCards();
							}
						}
						// In edit mode, the tip is set unless the activity is both in withdraw
						// mode and verified.
						if ((!activity.withdrawMode || !activity.verified)
								&& activity.editMode) {
							activity.tipText
									.setText(R.string.qb_tenpay_wal_bank_tip_forget);
						}
					}
					// The view shows only when bit 0 of authen_channel_state is clear and
					// registerMode, authenAllowed and canAuthen all hold. For example, a state of
					// 2 can show it, while 3 always hides it.
					activity.authenChannelState = response.optInt("authen_channel_state");
					if ((activity.authenChannelState & 1) == 0
							&& activity.registerMode
							&& activity.authenAllowed
							&& activity.canAuthen(activity.uin)) {
						activity.authenView.setVisibility(View.VISIBLE);
					} else {
						activity.authenView.setVisibility(View.GONE);
					}
					// Leaving edit mode happens after the views above were already set up, so this
					// affects later responses and actions, not this pass.
					if ((activity.userAttr == 0) || (activity.userAttr == 3)) {
						activity.editMode = false;
					}
					activity.applyUserInfo(response);
					break;
				}
				case 3: {
					// Time-sync response: timeDiff becomes server seconds minus local epoch
					// seconds, and other code reads it as a clock offset.
					String timestamp = response.optString("tm");
					// a 20-character value carries the real digits at the odd positions
					if (timestamp.length() == 20) {
						StringBuffer ts = new StringBuffer();
						for (int i = 0; i < timestamp.length(); i++) {
							if (i % 2 == 1) {
								ts.append(timestamp.charAt(i));
							}
						}
						// For example, a server value of 1000 against a local 990 gives a timeDiff
						// of 10. The break skips the plain parse below.
						activity.timeDiff = Long.parseLong(ts.toString())
								- (System.currentTimeMillis() / 1000L);
						break;
					}
					// Any other length is parsed as is. A missing tm yields "", which keeps the
					// previous offset.
					try {
						activity.timeDiff = Long.parseLong(timestamp)
								- (System.currentTimeMillis() / 1000L);
					} catch (NumberFormatException e) {
						// keep the previous offset
					}
					break;
				}
				default:
					break;
				}
			}
			// Bank-card responses. Each msgType below either finishes the flow, shows the SMS
			// step, retries or stores reference data.
			if (action.equals(BankCardRequest.className)) {
				switch (msgType) {
				case 3:
					// The bind report is sent only when a pay token exists. Focus is cleared and
					// state reset before onFinished gets the response.
					if (!TextUtils.isEmpty(activity.payToken)) {
						BindReporter.report(response, activity.context,
								activity.uin, activity.channel, activity.source,
								activity.payToken, activity.timeDiff);
					}

					RealNameActivity.clearFocus(activity);
					activity.resetState();
					activity.onFinished(response);
					break;
				// Stores the password-verify info and shows step 3, masking the mobile number from
				// the response. For example, "12345678901" becomes "123******01". Any length other
				// than 11 shows empty text.
				case 6: {
					activity.pwdVerifyInfo = response;
					activity.pwdVerify = "1".equals(response.optString("pwd_verify"));
					activity.showStep(3);

					String mobile = response.optString("mobile");
					String mNum = "";
					if (mobile.length() == 11) {
						mNum = mobile.substring(0, 3) + "******";
						mNum = mNum + mobile.substring(9, 11);
					}
					activity.mobileText.setText(mNum);
					break;
				}
				// Same masking as case 6, but the number comes from what the user typed into
				// mobileView, not from the response.
				case 7: {
					activity.userInfoJson = response;
					activity.showStep(3);

					String mobile = activity.mobileView.getText().toString();
					String mNum = "";
					if (mobile.length() == 11) {
						mNum = mobile.substring(0, 3) + "******";
						mNum = mNum + mobile.substring(9, 11);
					}
					activity.mobileText.setText(mNum);
					break;
				}
				case 8:
					activity.resetState();
					activity.retryRequest();
					break;
				// Card BIN table: bin_ver is committed before the file is written, so if the write
				// throws, the preference already holds the new version.
				case 10:
					activity.cardBinDetail = response.optJSONArray("detail");
					if (activity.cardBinDetail != null) {
						try {

							SharedPreferences sp = activity.getSharedPreferences(
									"qb_tenpay_prefer", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.putInt("bin_ver", activity.binVer);
							editor.commit();

							// Mode 0 is Context.MODE_PRIVATE and replaces the file. The finally
							// closes the stream even when write throws, and the outer catch only
							// prints the error.
							FileOutputStream output = activity.openFileOutput(
									"qb_tenpay_card_bin", 0);
							try {
								output.write(activity.cardBinDetail.toString().getBytes());
							} finally {
								output.close();
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					break;
				// Marks the response with is_ivr_succ before handing it on. It takes the same
				// finish path as case 3 but sends no bind report.
				case 18:
					try {

						response.put("is_ivr_succ", true);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					RealNameActivity.clearFocus(activity);
					activity.resetState();
					activity.onFinished(response);
					break;
				case 19:
					activity.bankSupportList = response
							.optJSONObject("bank_support_list");
					// A version of 0 or a missing version keeps the previous bankSupportVer, which
					// is then stored alongside the list in the same way as case 10.
					if (response.optInt("version") != 0) {
						activity.bankSupportVer = response.optInt("version");
					}
					DebugLog.error(activity.logTag, "version in onBLCallBack is "
							+ activity.bankSupportVer);

					if (activity.bankSupportList != null) {
						try {

							SharedPreferences sp = activity.getSharedPreferences(
									"qb_tenpay_prefer", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.putInt("bank_support_ver",
									activity.bankSupportVer);
							editor.commit();

							FileOutputStream output = activity.openFileOutput(
									"qb_tenpay_bank_support", 0);
							try {
								output.write(activity.bankSupportList.toString().getBytes());
							} finally {
								output.close();
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					break;
				default:
					break;
				}
			}

			// Bind-card responses. Cases 1 and 4 show the SMS step, 2 continues or retries, 5
			// finishes a successful bind, and 6 loads account data.
			if (BindCardRequest.className.equals(action)) {
				switch (msgType) {
				case 1: {
					activity.userInfoJson = response;
					activity.showStep(3);

					String mobile = activity.mobileView.getText().toString();
					String mNum = "";
					if (mobile.length() == 11) {
						mNum = mobile.substring(0, 3) + "******";
						mNum = mNum + mobile.substring(9, 11);
					}
					activity.mobileText.setText(mNum);
					break;
				}
				// In edit mode, opens BindCardActivity for request code 100 with both JSON objects
				// and the entered code. userInfoJson and bankInfoJson must be non-null here
				// because toString is called on them. Outside edit mode, the request is retried.
				case 2:
					if (activity.editMode) {
						Intent intent = new Intent(activity,
								BindCardActivity.class);
						intent.putExtra("data",
								activity.userInfoJson.toString());
						intent.putExtra("bink_data",
								activity.bankInfoJson.toString());

						intent.putExtra("yzm", activity.codeEdit.getText()
								.toString());
						activity.startActivityForResult(intent, 100);
					} else {
						activity.retryRequest();
					}
					break;
				case 4: {
					activity.userInfoJson = response;
					activity.pwdVerify = "1".equals(response.optString("pwd_verify"));
					activity.showStep(3);

					String mobile = activity.mobileView.getText().toString();
					String mNum = "";
					if (mobile.length() == 11) {
						mNum = mobile.substring(0, 3) + "******";
						mNum = mNum + mobile.substring(9, 11);
					}
					activity.mobileText.setText(mNum);
					break;
				}
				// Successful bind. The gold-message exits come first, then withdraw mode. Register
				// mode shows a dialog but does not return, so the general result bundle below is
				// still built, reported and handed to finishWithResult.
				case 5: {
					RealNameActivity.clearFocus(activity);
					// With fromGoldMsg set, returnAction must be non-null, since equals is called
					// on it.
					if ((activity.fromGoldMsg)
							&& (activity.returnAction
									.equals(RealNameActivity.PAY_GOLD))) {
						TenpayInterface.goldMsgOpen(activity.getIntent(),
								activity.context, activity.uin,
								activity.channel, activity.source,
								activity.extraData, "1");
						activity.finish();
						return;
					}
					if ((activity.fromGoldMsg)
							&& (activity.returnAction
									.equals(RealNameActivity.PAY_CANCEL))) {
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
						return;
					}
					// Withdraw mode reports 114 after a password verify and 113 otherwise. The
					// same intent is set as the result and used to start WithdrawActivity.
					if (activity.withdrawMode) {
						if (activity.pwdVerify) {
							TenpayReporter.report(
									activity.uin,
									114,
									"extra.cashbind.ok",
									activity.orderId,
									activity.totalFee,
									activity.reportSource,
									activity.reportScene,
									activity.extraData);
						} else {
							TenpayReporter.report(
									activity.uin,
									113,
									"extra.cashbind.ok",
									activity.orderId,
									activity.totalFee,
									activity.reportSource,
									activity.reportScene,
									activity.extraData);
						}
						Intent intent = new Intent(activity,
								WithdrawActivity.class);
						intent.putExtra(WithdrawActivity.EXTRA_DATA, activity.cardInfo);
						intent.putExtra("pass_flag", activity.passFlag);
						intent.putExtra("bing_withdraw_flag", true);
						intent.putExtra("bind_new_card", true);
						activity.setResult(Activity.RESULT_OK, intent);
						activity.startActivity(intent);
						activity.finish();
						return;
					}
					if (activity.registerMode) {
						TenpayReporter.report(activity.uin, 19,
								"extra.registerbind.ok", activity.orderId,
								activity.totalFee, activity.reportSource,
								activity.reportScene, activity.extraData);
						activity.setResult(Activity.RESULT_OK);
						SessionCache.getInstance().invalidate();

						activity.loadingView.setVisibility(View.GONE);

						// The success dialog finishes the activity when dismissed, through
						// FinishOnDismissListener.
						activity.showDialog(activity.context, activity
								.getString(R.string.qb_tenpay_tenpay_shiming_suc),
								new FinishOnDismissListener(this));
					}
					Bundle bundle = new Bundle();
					String cardName = activity.cardNameInput.getText().toString();

					// The fallback view supplies the bank name when the input field is empty.
					if ("".equals(cardName)) {
						cardName = activity.cardNameFallback.getText().toString();
					}

					// the last three characters of the bank name hold the card type
					String bankName = "";
					String cardType = "";
					// For example, "ABCDEFG" gives name "ABCD" and type "EFG". A name of three or
					// fewer characters leaves both empty.
					if (cardName.length() > 3) {
						bankName = cardName.substring(0, cardName.length() - 3);
						cardType = cardName.substring(cardName.length() - 3, cardName.length());
					}

					JSONObject cardNameObject = new JSONObject();
					try {
						cardNameObject.put("name", bankName);
						cardNameObject.put("type", cardType);
						String cardNumber = activity.cardNumberView.getData();
						// The tail is the last four characters. A shorter card number is taken
						// whole.
						cardNameObject.put("tail", cardNumber.substring(Math.max(0, cardNumber.length() - 4),
								cardNumber.length()));
					} catch (JSONException e) {
					}
					// A password-verified bind reports 101; any other bind reports 100.
					if (activity.pwdVerify) {
						TenpayReporter.report(activity.uin, 101,
								"extra.pwdbind.ok", activity.orderId,
								activity.totalFee, activity.reportSource,
								activity.reportScene, activity.extraData);
					} else {
						TenpayReporter.report(activity.uin, 100,
								"extra.nopwdbind.ok", activity.orderId,
								activity.totalFee, activity.reportSource,
								activity.reportScene, activity.extraData);
					}
					// The retdata entry is added only when bind_serial is non-empty. retmsg is
					// always added.
					String bindSerial = response.optString("bind_serial");
					if ((bindSerial != null) && (!"".equals(bindSerial))) {
						JSONObject extra = new JSONObject();
						try {
							extra.putOpt("bind_serial",
									response.optString("bind_serial"));
						} catch (Exception e) {
						}
						bundle.putString("retdata", extra.toString());
					}

					bundle.putString("retmsg", cardNameObject.toString());

					// The result is handed over first. bindMode 1 outside edit mode then shows the
					// security confirm dialog, whose BindResultDismissListener reports and
					// finishes. Every other combination finishes at once.
					activity.finishWithResult(0, bundle);
					if ((activity.bindMode != 1) || (activity.editMode)) {
						activity.finish();
					} else {
						activity.loadingView
								.setVisibility(View.GONE);

						activity.showConfirmDialog(
								activity.context,
								activity.getString(R.string.qb_tenpay_bind_success),
								activity.getString(R.string.qb_tenpay_bind_security_tip),
								new BindResultDismissListener(this));
					}

					SessionCache.getInstance().invalidate();
					break;
				}
				// Account data: the response is cached with the current time and the pending order
				// id is cleared before the fields are read.
				case 6: {
					SessionCache.getInstance().update(activity.uin, response, System.currentTimeMillis());
					activity.orderId = "";

					// A missing or non-numeric time_stamp keeps the previous offset.
					try {
						// Same seconds offset as the time-sync case, taken from time_stamp here.
						activity.timeDiff = Long.parseLong(response.optString("time_stamp")) - (System
								.currentTimeMillis() / 1000L);
					} catch (NumberFormatException e) {
						// keep the previous offset
					}
					activity.bargainorName = response.optString("bargainor_true_name");
					activity.orderDesc = response.optString("desc");
					activity.totalFee = response.optString("total_fee");

					String cardType = response.optString("creditcard_type");
					if ((cardType != null) && (!"".equals(cardType))) {
						activity.creditCardType = cardType;
					}
					// Unlike the card type, the card id and purchaser name are overwritten even
					// when the response leaves them empty.
					activity.creditCardId = response.optString("creditcard_id");

					activity.purchaserName = response.optString("purchaser_true_name");

					activity.userAttr = response.optInt("user_attr");
					if (!TextUtils.isEmpty(activity.bindStatus) && activity.bindStatus.equals("0") && activity.userAttr == 2) {
						activity.userAttr = 1;
						activity.refreshCards();
					}

					// userAttr 0 or 3 in edit mode shows a fixed message with one OK button, and
					// ResultFinishClickListener finishes the activity. The return skips the view
					// setup and also the cache version, session key, domain and loading steps
					// below.
					if (activity.editMode) {
						if ((activity.userAttr == 0)
								|| (activity.userAttr == 3)) {
							QUIProxy.createCustomDialog(activity.context, 230,
									null,
									"\u672a\u6ce8\u518c\u8d22\u4ed8\u901a", activity
											.getString(R.string.qb_tenpay_dialog_ok),
									null, null, new ResultFinishClickListener(this));
							return;
						}
						if (activity.userAttr == 2) {
							activity.nameRow.setVisibility(View.VISIBLE);
							activity.cardTypeRow.setVisibility(View.GONE);
							activity.cardNumberRow.setVisibility(View.GONE);
							activity.nameEdit.setText(activity.purchaserName);
							activity.nameEdit.setFocusable(false);
							activity.nameEdit.setEnabled(false);
						} else {
							activity.nameEdit.setFocusable(true);
							activity.nameEdit.setEnabled(true);
						}
					} else {
						if (!TextUtils.isEmpty(activity.bindStatus) && activity.bindStatus.equals("0")) {
							activity.nameEdit.setText("");
							activity.debitCardEdit.setText("");
							activity.creditCardEdit.setText("");
						} else {
							activity.nameEdit.setText(activity.purchaserName);
							activity.clearCardFields();
							if (activity.creditCardType.equals("1"))
								activity.debitCardEdit.setText(activity.creditCardId);
							else {
								activity.creditCardEdit.setText(activity.creditCardId);
							}
						}

						if (activity.userAttr == 2) {
							activity.nameRow.setVisibility(View.VISIBLE);
							activity.nameText.setText(activity.purchaserName);
							activity.cardTypeRow.setVisibility(View.GONE);
							activity.cardNumberRow.setVisibility(View.GONE);
							activity.nameEdit.setFocusable(false);
							activity.nameEdit.setEnabled(false);
							activity.extraEdit.setFocusable(false);
							activity.extraEdit.setEnabled(false);
							activity.debitCardEdit.setFocusable(false);
							activity.debitCardEdit.setEnabled(false);
							activity.creditCardEdit.setFocusable(false);
							activity.creditCardEdit.setEnabled(false);

							activity.hintView.setVisibility(View.GONE);
						} else {
							activity.nameEdit.setFocusable(true);
							activity.nameEdit.setEnabled(true);
							activity.extraEdit.setFocusable(true);
							activity.extraEdit.setEnabled(true);
							activity.debitCardEdit.setFocusable(true);
							activity.debitCardEdit.setEnabled(true);
							activity.creditCardEdit.setFocusable(true);
							activity.creditCardEdit.setEnabled(true);

							if ((activity.bankList != null)
									&& (activity.bankList.size() > 0)) {
								activity.refreshCards();
							}
						}
					}
					activity.interfCacheVer = response.optString("interf_cache_ver");
					activity.certUser = response.optInt("cert_user");

					// The session key and trans_seq are replaced together, and only when skey is
					// non-empty, so the previous pair stays otherwise.
					String sKey = response.optString("skey");
					if (!TextUtils.isEmpty(sKey)) {
						activity.transSeq = response.optInt("trans_seq");
						activity.sKey = sKey;
					}

					String domain = response.optString("domain_name");
					if (!TextUtils.isEmpty(domain)) {
						activity.setDomain(domain);
					}

					// Refreshes user info and then loads the bank list and config, in that order,
					// after every field above is set.
					activity.refreshUserInfo();

					activity.loadBankList();
					activity.loadConfig();
					break;
				}
				default:
					break;
				}
			}

			// Verify responses. Case 1 stores the response, then either ends or shows the SMS
			// step; case 2 ends or advances a step.
			if (VerifyRequest.className.equals(action)) {
				switch (msgType) {
				// userAttr 0 or 3 stores the response as verifyJson, and any other value stores it
				// as bindJson. A send_flag ending in "0" with an end_flag ending in "1", such as
				// "10" and "01", ends through handleEndFlag without showing step 3.
				case 1: {
					if ((activity.userAttr == 0)
							|| (activity.userAttr == 3)) {
						activity.verifyJson = response;
					} else {
						activity.bindJson = response;
					}
					if ((response.optString("send_flag").endsWith("0"))
							&& (response.optString("end_flag").endsWith("1"))) {
						activity.handleEndFlag(response);
						break;
					}
					activity.pwdVerify = "1".equals(response.optString("pwd_verify"));
					activity.showStep(3);

					String mobile = activity.mobileView.getText().toString();
					String mNum = "";
					if (mobile.length() == 11) {
						mNum = mobile.substring(0, 3) + "******";
						mNum = mNum + mobile.substring(9, 11);
					}
					activity.mobileText.setText(mNum);
					break;
				}
				case 2:
					activity.verifyJson = response;

					RealNameActivity.clearFocus(activity);

					// Unlike case 1, this checks for an end_flag of exactly "1". State is reset on
					// both paths before ending or advancing.
					if ("1".equals(response.optString("end_flag"))) {
						activity.resetState();
						activity.handleEndFlag(response);
						break;
					}
					activity.resetState();
					activity.advanceStep();
					break;
				default:
					break;
				}
			}
		}
	}
}
