/*
 * Applies one server reply to QrcodePayActivity, choosing a branch by action and then by
 * resultCode. Under CommandNames.ACTION it drives the payment-code screen: showing the code,
 * asking for a card bind, storing a token and pay types, opening the password step, or showing and
 * caching an auth code. Under ActionConstants.ACTION, result 6 loads account and session fields
 * and may continue a bind flow. Under CardActions.ACTION, result 0 opens PayActivity3 and result
 * 17 opens PaySuccessActivity; other pairs change nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.hongbao.CommandNames;
import com.gardatec.android.qqplugin.util.PayResultSaver;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class QrcodePayResultTask implements Runnable {

	final QrcodePayActivity activity;

	private final String action;
	private final int resultCode;
	private final JSONObject data;

	QrcodePayResultTask(QrcodePayActivity activity, String action, int resultCode,
			JSONObject data) {
		this.activity = activity;
		this.action = action;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public final void run() {
		// The first comparison calls action.equals, so action must be non-null.
		if (action.equals(CommandNames.ACTION)) {
			switch (resultCode) {
			// Result 1 switches to the code display: codeLayout and payButton are shown, the
			// guide, password and keyboard views are hidden, and both password inputs are cleared
			// so a later password step starts empty.
			case 1:
				QrcodePayActivity.access$5700(activity, data);
				activity.codeLayout.setVisibility(View.VISIBLE);
				activity.payButton.setVisibility(View.VISIBLE);
				activity.titleText
						.setText(ResourceIds.getStringId(StringRes.code366));
				activity.guideLayout.setVisibility(View.GONE);
				activity.passwdLayout.setVisibility(View.GONE);
				activity.keyboardWindow.setVisibility(View.GONE);
				activity.sixPasswdEdit.setInputText("");
				activity.passwdEdit.setText("");

				activity.reportAction("show");
				activity.needRefresh = false;
				activity.requestCodePay();
				QrcodePayActivity.access$4400(activity);

				// The brightness helpers run only when savedBrightness is under 204, and the
				// stored brightness is passed on only when it is under 256; for example, 150 and
				// 255 both pass, while a brightness of 256 skips the set call.
				if (activity.savedBrightness < 204) {
					QrcodePayActivity.access$3900(activity);
					if (activity.brightness < 256) {
						QrcodePayActivity.access$4500(activity, activity.brightness);
					}
				}

				(new Object[1])[0] = "isCertExist()"
						+ CertUtil.getInstance(activity.context).isCertExist(activity.certId);
				break;
			case 2:
				// Result 2 drops the stored token for certId before the bind dialog opens, so a
				// later request cannot find the old token.
				CertUtil.getInstance(activity.context).clearToken(activity.certId);
				activity.showBindDialog(activity.context,
						ResourceIds.getString2(activity.context, StringRes.code369),
						new CardBindCallback(this));
				break;
			case 3:
				// Result 3 brings a new token. Its MD5, pay descriptions and code prefix are kept
				// on the activity and in a preferences file named per uin, then the token itself
				// is saved through CertUtil.
				QrcodePayActivity.access$5200(activity);
				QrcodePayActivity.access$5300(activity);

				activity.tokenMd5 = data.optString("token_md5");
				activity.payTypes = data.optString("pay_desc");
				activity.codePrefix = data.optString("code_prefix");
				SharedPreferences pref = activity.getSharedPreferences(
						"qb_tenpay_pay_" + activity.uin, 4);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean(
						"qrcode_bindcard_refresh",
						Boolean.parseBoolean("false"));
				editor.putString("qrcode_pay_tokenmd5", activity.tokenMd5);
				editor.putString("qrcode_pay_types",
						activity.payTypes);
				editor.putString("qrcode_code_prefix",
						activity.codePrefix);
				editor.putInt("forbid_watch",
						data.optInt("forbid_watch"));
				// commit writes synchronously, so the preferences are stored before the token is
				// saved.
				editor.commit();

				// 保存token到本地
				CertUtil.getInstance(activity.context).saveToken(activity.certId,
						data.optString("token"));
				// Only while isActive is set are payTypeIndex reset to -1 and the pay types
				// rebuilt; otherwise the new values wait in preferences.
				if (activity.isActive) {
					activity.payTypeIndex = -1;
					activity.initPayType();
					QrcodePayActivity.access$4800(activity, true, activity.needRefresh);
				}
				break;

			case 5:
				// Result 5 reports whether the payment code is open. A non-zero open_flag moves to
				// the password step; a zero flag with reason_type 1, 2 or 3 offers to add a bank
				// card, and other reasons show nothing.
				int openFlag = data.optInt("open_flag");
				int reasonType = data.optInt("reason_type");
				if (openFlag != 0) {
					activity.guideLayout.setVisibility(View.GONE);
					activity.passwdLayout.setVisibility(View.VISIBLE);
					activity.payButton.setVisibility(View.GONE);
					activity.hiddenView.setVisibility(View.GONE);

					activity.reportAction("show");

					// 输入密码
					activity.titleText
							.setText(ResourceIds.getStringId(StringRes.code367));
					// A pass_flag of "2" selects the six-digit input and hides nextButton, because
					// InputCheckTask clicks that button once enough digits are in; any other value
					// uses the free-form field with nextButton visible.
					if ("2".equals(activity.passFlag)) {
						activity.passwdEdit.setVisibility(View.GONE);
						activity.sixPasswdEdit
								.setVisibility(View.VISIBLE);
						activity.sixPasswdEdit.requestFocus();
						activity.sixPasswdEdit.performClick();
						activity.nextButton.setVisibility(View.GONE);
					} else {
						activity.passwdEdit.setVisibility(View.VISIBLE);
						activity.sixPasswdEdit
								.setVisibility(View.GONE);
						activity.passwdEdit.requestFocus();
						activity.handler.postDelayed(
								new DelayedEditFocusTask(this), 100);
					}
				} else {
					if (reasonType == 1 || reasonType == 2 || reasonType == 3) {
						DialogFactory.createDialog(
								activity.context,
								null,
								"为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息。",
								ResourceIds.getStringId(StringRes.code96),
								ResourceIds.getStringId(StringRes.code373),
								new AddCardPositiveListener(this),
								new AddCardNegativeListener(this)).show();
						activity.reportActionWithSuffix("paycode.non-card.",
								"show");
					}
				}
				break;
			case 6:
				// Result 6 shows the auth code, and unless amountLimitSet is set the reply is also
				// cached by PayResultSaver.
				activity.showAuthQrCode(data
						.optString("auth_code"));

				if (!QrcodePayActivity.amountLimitSet) {
					// A missing expire_time is filled from reflush_time seconds; for example,
					// reflush_time 60 at local time T ms stores T + 60000.
					if (data.optLong("expire_time") == 0) {
						long refreshTime = data.optLong("reflush_time") * 1000;
						try {
							data.put("expire_time",
									refreshTime + System.currentTimeMillis());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					PayResultSaver.save(activity.context, data,
							activity.uin);
				}
				break;
			default:
				break;
			}
		} else if (ActionConstants.ACTION.equals(action)) {
			switch (resultCode) {
			case 6:
				// timeDiff is server seconds minus local seconds; for example, 1000 - 990 gives
				// 10. A time_stamp that does not parse as a long keeps the previous offset.
				try {
					activity.timeDiff = Long.parseLong(data
							.optString("time_stamp"))
							- System.currentTimeMillis() / 1000;
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
				// optString yields "" and optInt 0 for absent keys, so a field missing from the
				// reply clears the activity's previous value.
				activity.bargainorTrueName = data
						.optString("bargainor_true_name");
				activity.payDesc = data.optString("desc");
				activity.totalFee = data.optString("total_fee");
				activity.creditcardId = data.optString("creditcard_id");
				activity.purchaserTrueName = data
						.optString("purchaser_true_name");
				activity.userAttr = data.optInt("user_attr");
				activity.interfCacheVer = data
						.optString("interf_cache_ver");
				activity.certUser = data.optInt("cert_user");
				String skey = data.optString("skey");
				// The session key changes only when the reply has a non-empty skey, and it is
				// saved with an expiry only when skey_expire is non-zero; for example, 7200 gives
				// now + 7,200,000 ms.
				if (!TextUtils.isEmpty(skey)) {
					activity.skey = skey;
					activity.transSeq = data.optInt("trans_seq");
					(new Object[1])[0] = "transeq from dorrario is "
							+ activity.transSeq;

					int skeyExpire = data.optInt("skey_expire");
					if (skeyExpire != 0) {
						activity.skeyExpireTime = System
								.currentTimeMillis() + skeyExpire
								* 1000L;
						activity.saveSkey(
								activity.skeyExpireTime,
								activity.skey, activity.transSeq);
					}
				}
				activity.passFlag = data.optString("pass_flag");
				activity.balance = data.optString("balance");
				data.optJSONArray("bind_banks");
				String domainName = data.optString("domain_name");
				if (!TextUtils.isEmpty(domainName)) {
					activity.setDomainName(domainName);
				}
				activity.refreshPayInfo();

				// After a card bind, a stored password is handed to the activity's helpers;
				// without one, the password step opens the same way as CommandNames result 5.
				if (activity.bindDone) {
					QrcodePayActivity.access$5000(activity);
					if (activity.password != null) {
						QrcodePayActivity.access$5800(activity, activity.password);
						QrcodePayActivity.access$500(activity);
					} else {
						activity.guideLayout.setVisibility(View.GONE);
						activity.passwdLayout.setVisibility(View.VISIBLE);
						activity.payButton.setVisibility(View.GONE);
						activity.hiddenView.setVisibility(View.GONE);

						activity.reportAction("show");

						activity.titleText
								.setText(ResourceIds.getStringId(StringRes.code367));
						if ("2".equals(activity.passFlag)) {
							activity.passwdEdit
									.setVisibility(View.GONE);
							activity.sixPasswdEdit
									.setVisibility(View.VISIBLE);
							activity.sixPasswdEdit.requestFocus();
							activity.sixPasswdEdit.performClick();
							activity.nextButton
									.setVisibility(View.GONE);
						} else {
							activity.passwdEdit
									.setVisibility(View.VISIBLE);
							activity.sixPasswdEdit
									.setVisibility(View.GONE);
							activity.passwdEdit.requestFocus();
							activity.handler
									.postDelayed(
											new DelayedPasswdFocusTask(
													this), 100);
						}
					}
				}

				// With the balance as the last pay type, the label shows 余额 plus the formatted
				// balance in 元, for example 余额(12.50元); with no balance, the bare 余额 is shown and
				// setFirstCardTitle is skipped.
				if ("0".equals(activity.lastPayType)) {
					StringBuffer sb = new StringBuffer("余额");
					if (!TextUtils.isEmpty(activity.balance)) {
						sb.append("(");
						sb.append(Utils.formatAmount(activity.balance));
						sb.append("元)");
						activity.balanceView
								.setVisibility(View.VISIBLE);
						activity.payTypeText.setText(sb
								.toString());

						activity.setFirstCardTitle(sb.toString());
					} else {
						activity.balanceView.setVisibility(View.VISIBLE);
						activity.payTypeText.setText(sb
								.toString());
					}
				}
				break;
			default:
				break;
			}
		} else if (CardActions.ACTION.equals(action)) {
			JSONObject objInfo = null;
			// Result 0 carries the order: its fields fill the activity, then either an error
			// dialog or PayActivity3 follows.
			if (resultCode == 0) {
				objInfo = data;
				// Uses the same offset rule as ActionConstants result 6: server seconds minus
				// local seconds, with an unparsable time_stamp keeping the old offset.
				try {
					activity.timeDiff = Long.parseLong(data
							.optString("time_stamp"))
							- System.currentTimeMillis() / 1000;
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
				activity.bargainorTrueName = objInfo
						.optString("bargainor_true_name");
				activity.payDesc = objInfo.optString("desc");
				activity.creditcardId = objInfo
						.optString("creditcard_id");
				activity.purchaserTrueName = objInfo
						.optString("purchaser_true_name");
				activity.userAttr = objInfo.optInt("user_attr");
				activity.interfCacheVer = objInfo
						.optString("interf_cache_ver");
				activity.certUser = objInfo.optInt("cert_user");
				
				String skey = objInfo.optString("skey");
				if (!TextUtils.isEmpty(skey)) {
					activity.transSeq = objInfo.optInt("trans_seq");
					activity.skey = skey;
				}
				activity.promotionFee = objInfo.optString("promotion_fee");
				activity.discountType = objInfo
						.optString("discount_type");
				activity.promotionFlag = objInfo
						.optString("promotion_flag");
				activity.promotionName = objInfo
						.optString("promotion_name");
				activity.promotionType = objInfo
						.optString("promotion_type");
				activity.promotionId = objInfo
						.optString("promotion_id");
				activity.promotionShow = objInfo
						.optString("promotion_show");

				// isPromotion is true only when promotion_flag, promotion_type and discount_type
				// are exactly "1", "1" and "2"; any other value, including empty, makes it false.
				activity.isPromotion = (TextUtils
						.isEmpty(activity.promotionFlag)
						|| !activity.promotionFlag.equals("1")
						|| TextUtils.isEmpty(activity.promotionType)
						|| !activity.promotionType.equals("1")
						|| TextUtils
								.isEmpty(activity.discountType) || !activity.discountType
						.equals("2")) ? false : true;

				// totalFee takes real_fee only when promotion_flag is not "0" and isPromotion is
				// false; for example, flag "1", type "2", total_fee 100 and real_fee 80 give
				// originalFee 100 and totalFee 80. Otherwise both hold total_fee.
				if ("0".equals(activity.promotionFlag)) {
					activity.totalFee = objInfo
							.optString("total_fee");
					activity.originalFee = objInfo
							.optString("total_fee");
				} else {
					if (activity.isPromotion) {
						activity.totalFee = objInfo
								.optString("total_fee");
						activity.originalFee = objInfo
								.optString("total_fee");
					} else {
						activity.originalFee = objInfo
								.optString("total_fee");
						activity.totalFee = objInfo
								.optString("real_fee");
					}
				}
				activity.serviceInfo = data
						.optString("service_info");
				activity.serviceId = data.optString("service_id");
				activity.adDisplay = data.optInt("ad_display");

				activity.bargainorId = data
						.optString("bargainor_id");

				// A promotion flagged "1" with an empty or negative promotion_fee shows an error
				// dialog instead of opening the pay screen.
				if (!TextUtils.isEmpty(activity.promotionFlag)
						&& activity.promotionFlag.equals("1")
						&& (TextUtils
								.isEmpty(activity.promotionFee)
								|| Double.parseDouble(activity.promotionFee) < 0)) {
					String info = ResourceIds.getString2(activity.context,
							StringRes.code312);
					Bundle params = new Bundle();
					JSONObject json = new JSONObject();
					try {
						json.putOpt("err_msg", info);
					} catch (Exception e) {
					}
					params.putString("retmsg", json.toString());
					DialogFactory.createDialog(
							activity.context, null, info,
							ResourceIds.getStringId(StringRes.code184), 0,
							null, new ErrorDialogListener3()).show();
				} else {
					try {
						// The extraData token is added to objInfo and also passed as its own
						// extra, and PayActivity3 receives the whole order as the pay_gate JSON
						// string.
						objInfo.putOpt("token_id",
								activity.extraData);
						Intent intent = new Intent(
								activity.context, PayActivity3.class);
						intent.putExtra("pay_gate", objInfo
								.toString());
						intent.putExtra("token_id",
								activity.extraData);
						intent.putExtra("isInner", true);
						activity.startActivity(intent);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}
				// domain_name and refreshPayInfo are applied after either branch, even once the
				// next activity has been started.
				String domainName = objInfo
						.optString("domain_name");
				if (!TextUtils.isEmpty(domainName)) {
					activity.setDomainName(domainName);
				}
				activity.refreshPayInfo();
			} else if (resultCode == 17) {
				// Result 17 reports a finished payment: order fields are copied onto the activity
				// and PaySuccessActivity gets the raw reply as "success".
				try {
					String bargainorName = data
							.optString("sp_name");
					activity.bargainorTrueName = bargainorName;
					activity.payDesc = data.optString("desc");
					String payTypeDesc = data
							.optString("pay_type_desc");
					int bankType = data.optInt("bank_type");
					// The pay type label prefers pay_type_desc, then 财付通余额 when bank_type is 0
					// (which is also the value for a missing key), and otherwise bank_name.
					if (!TextUtils.isEmpty(payTypeDesc)) {
						activity.payTypeDescText = payTypeDesc;
					} else if (bankType == 0) {
						activity.payTypeDescText = "财付通余额";
					} else {
						activity.payTypeDescText = data
								.optString("bank_name");
					}
					
					activity.totalFee = data.optString("total_fee");
					activity.promotionFee = data
							.optString("promotion_fee");
					activity.promotionFlag = data
							.optString("promotion_flag");
					activity.promotionType = data
							.optString("promotion_type");
					activity.serviceInfo = data
							.optString("service_info");
					activity.serviceId = data
							.optString("service_id");
					activity.adDisplay = data.optInt("ad_display");
					activity.bargainorId = data
							.optString("bargainor_id");

					Intent intent = new Intent(
							activity.context, PaySuccessActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP reuses an existing PaySuccessActivity in the task
					// and closes any activities above it, rather than stacking a second copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					String totalFeeReal = data
							.optString("total_fee_a57");

					// A present total_fee_a57 is sent as real_total and replaces originalFee.
					if (!Utils.isEmpty(totalFeeReal)) {
						intent.putExtra("real_total",
								totalFeeReal);
						activity.originalFee = totalFeeReal;
					}
					intent.putExtra("success", data
							.toString());
					intent.putExtra("process_flag", activity.getProcessFlag());
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
