/*
 * Applies one server response to CheckBankActivity's state and screen. It runs as a Runnable that
 * holds the activity, the response JSON, a request-type string and an action code. run compares
 * the type against the ActionNames, ActivityCallback, BankActions and DepositType REQUEST_TYPE
 * constants and then dispatches on the code. Depending on the pair, it stores card and certificate
 * descriptions, keeps a server clock offset, caches bank-support and card-bin lists in private
 * files, masks phone numbers for the verification view, or moves to the success, reset-password,
 * withdraw or activation screens. The fields it writes, such as mUserAttr, mForgetPassFlag,
 * mIsNeedVerifyPasswd, mRegisterPreObj and mTimestamp, are shared with the activity's own methods,
 * which read them later.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import android.view.View;
import com.gardatec.android.qqplugin.request.ActionNames;
import com.gardatec.android.qqplugin.pay.BankActions;
import com.gardatec.android.qqplugin.request.ActivityCallback;
import com.gardatec.android.qqplugin.pay.DepositType;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CheckBankActivity$30 implements Runnable {

    /**
     * Stores references to the outer activity and to one response's values so that run can apply
     * them later; the JSONObject is the same instance the caller passed in.
     */
    CheckBankActivity$30(CheckBankActivity outer, JSONObject response, String type, int code) {
        activity = outer;
        data = response;
        requestType = type;
        actionCode = code;
    }

    /**
     * Each of the four if blocks below tests requestType against a different constant and switches
     * on actionCode. A code not listed in a block does nothing there. The blocks are not chained
     * with else, so each one is tested in turn unless a case returns early.
     */
    public void run() {
        if (data != null) {
            if (requestType.equals(ActionNames.REQUEST_TYPE)) {
                switch (actionCode) {
                case 2:
                    // When creditcards_desc is present it rebuilds mCreditCardDescList from
                    // scratch. If the key is missing, the old list is kept untouched.
                    JSONArray descArray = data.optJSONArray("creditcards_desc");
                    if (descArray != null) {
                        activity.mCreditCardDescList.clear();
                        for (int index = 0; index < descArray.length(); index++) {
                            try {
                                // A bad entry throws inside the try; the exception is printed and
                                // the loop moves on to the next index. An entry with cre_type "1"
                                // also becomes mPrimaryCreDesc, and if several entries have that
                                // type the last one wins.
                                activity.mCreditCardDescList.add(descArray.getJSONObject(index));
                                JSONObject desc = descArray.getJSONObject(index);
                                if ("1".equals(desc.optString("cre_type"))) {
                                    activity.mPrimaryCreDesc = desc;
                                }
                                Logger.debug("cft", (new StringBuilder("cre_type is ")).append(descArray.getJSONObject(index).optString("cre_type")).toString());
                                Logger.debug("cft", (new StringBuilder("cre_desc is ")).append(descArray.getJSONObject(index).optString("cre_desc")).toString());
                                Logger.debug("cft", (new StringBuilder("cre_len is ")).append(descArray.getJSONObject(index).optString("cre_len")).toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Only when mFrom is 1 and the stored attribute is neither 0 nor 3 is
                    // user_attr read from this response and the identity and password fields
                    // refreshed. Otherwise the response's user data is ignored in this case.
                    if (activity.mFrom == 1 && activity.mUserAttr != 0 && activity.mUserAttr != 3) {
                        activity.mUserAttr = data.optInt("user_attr");
                        // With prefillUserInfo "0", the value that blanks the name and ID fields
                        // further down, an attribute of 2 would hide and lock those rows, so it is
                        // lowered to 1 to keep them editable.
                        if (!TextUtils.isEmpty(activity.prefillUserInfo) && activity.prefillUserInfo.equals("0") && activity.mUserAttr == 2) {
                            activity.mUserAttr = 1;
                            activity.refreshCertInput();
                        }
                        // Each of these three values replaces the stored one only when it is
                        // non-empty, so a response without them keeps what an earlier response
                        // set.
                        String cardType = data.optString("creditcard_type");
                        if (cardType != null && !"".equals(cardType)) {
                            activity.mCardType = cardType;
                        }
                        String cardId = data.optString("creditcard_id");
                        if (cardId != null && !"".equals(cardId)) {
                            activity.mCardID = cardId;
                        }
                        String trueName = data.optString("purchaser_true_name");
                        if (trueName != null && !"".equals(trueName)) {
                            activity.mTrueName = trueName;
                        }
                        // pass_flag 2 selects the six-field password input. Any other value,
                        // including a missing key (optInt gives 0), shows the ordinary input.
                        if (data.optInt("pass_flag") == 2) {
                            activity.mPassEdit.setVisibility(View.GONE);
                            activity.mPassEditSix.setVisibility(View.VISIBLE);
                        } else {
                            activity.mPassEdit.setVisibility(View.VISIBLE);
                            activity.mPassEditSix.setVisibility(View.GONE);
                        }
                        // In the forgot-password flow, attribute 2 shows the stored real name as
                        // fixed text and hides the name and certificate input rows. Any other
                        // attribute keeps the name editable and rebuilds the certificate input
                        // only if certificate types have been loaded.
                        if (activity.mForgetPassFlag) {
                            if (activity.mUserAttr == 2) {
                                activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                                activity.mTrueNameText.setText(activity.mTrueName);
                                activity.mNameInputRow.setVisibility(View.GONE);
                                activity.mCertInputRow.setVisibility(View.GONE);
                                activity.mTrueNameEdit.setText(activity.mTrueName);
                                activity.mTrueNameEdit.setTextSize(15F);
                                activity.mTrueNameEdit.setFocusable(false);
                                activity.mTrueNameEdit.setEnabled(false);
                            } else {
                                activity.mTrueNameEdit.setFocusable(true);
                                activity.mTrueNameEdit.setEnabled(true);
                                if (activity.mCertTypeList != null && activity.mCertTypeList.size() > 0) {
                                    activity.refreshCertInput();
                                }
                            }
                        } else {
                            // Outside that flow, the name and card ID are prefilled unless
                            // prefillUserInfo is exactly "0". mCardType "1" puts the ID into
                            // mIdCardEdit; any other type puts it into mOtherCertEdit.
                            if (TextUtils.isEmpty(activity.prefillUserInfo) || !activity.prefillUserInfo.equals("0")) {
                                activity.mTrueNameEdit.setText(activity.mTrueName);
                                activity.updateCertTypeView();
                                if (activity.mCardType.equals("1")) {
                                    activity.mIdCardEdit.setText(activity.mCardID);
                                } else {
                                    activity.mOtherCertEdit.setText(activity.mCardID);
                                }
                            } else {
                                activity.mTrueNameEdit.setText("");
                                activity.mIdCardEdit.setText("");
                                activity.mOtherCertEdit.setText("");
                            }
                            activity.mTrueNameEdit.setTextSize(15F);
                            // Attribute 2 locks every identity input and hides the certificate
                            // hint. Any other value unlocks them all, which undoes a lock left by
                            // an earlier response.
                            if (activity.mUserAttr == 2) {
                                activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                                activity.mTrueNameText.setText(activity.mTrueName);
                                activity.mNameInputRow.setVisibility(View.GONE);
                                activity.mCertInputRow.setVisibility(View.GONE);
                                activity.mTrueNameEdit.setFocusable(false);
                                activity.mTrueNameEdit.setEnabled(false);
                                activity.mCertTypeSelector.setFocusable(false);
                                activity.mCertTypeSelector.setEnabled(false);
                                activity.mIdCardEdit.setFocusable(false);
                                activity.mIdCardEdit.setEnabled(false);
                                activity.mOtherCertEdit.setFocusable(false);
                                activity.mOtherCertEdit.setEnabled(false);
                                activity.mCertSelectHint.setVisibility(View.GONE);
                            } else {
                                activity.mTrueNameEdit.setFocusable(true);
                                activity.mTrueNameEdit.setEnabled(true);
                                activity.mCertTypeSelector.setFocusable(true);
                                activity.mCertTypeSelector.setEnabled(true);
                                activity.mIdCardEdit.setFocusable(true);
                                activity.mIdCardEdit.setEnabled(true);
                                activity.mOtherCertEdit.setFocusable(true);
                                activity.mOtherCertEdit.setEnabled(true);
                                if (activity.mCertTypeList != null && activity.mCertTypeList.size() > 0) {
                                    activity.refreshCertInput();
                                }
                            }
                        }
                        // The header switches to the forgot-password title only when
                        // mForgetPassFlag is set and the screen is not opened for withdraw and
                        // deposit at the same time.
                        if ((!activity.mIsFromWithdraw || !activity.mIsFromDeposit) && activity.mForgetPassFlag) {
                            String title = ResourceUtil.getString(activity, ResourceIds.forgetPassTitle);
                            activity.mHeaderText.setText(title);
                        }
                    }
                    // This check runs after the block above and uses the attribute that block may
                    // have updated: users with attribute 0 or 3 leave the forgot-password flow.
                    if (activity.mUserAttr == 0 || activity.mUserAttr == 3) {
                        activity.mForgetPassFlag = false;
                    }
                    // Runs for every action-2 response, whatever the values of mFrom and the user
                    // attribute.
                    activity.initBanks(data);
                    break;

                case 3:
                    // tm becomes mTimestamp, which is server seconds minus local seconds. For
                    // example, a server value of 5000 and a local clock of 4990000 ms give an
                    // offset of 10.
                    String serverTime = data.optString("tm");
                    if (serverTime.length() == 20) {
                        // The 20-character form carries the timestamp digits at odd positions
                        StringBuffer digits = new StringBuffer();
                        // Keeps indices 1, 3, …, 19, so the 20-character value yields a
                        // 10-character number.
                        for (int index = 0; index < serverTime.length(); index++) {
                            if (index % 2 == 1) {
                                digits.append(serverTime.charAt(index));
                            }
                        }

                        try {
                            activity.mTimestamp = Long.parseLong(digits.toString()) - System.currentTimeMillis() / 1000L;
                        } catch (NumberFormatException e) {
                            // keep the previous offset
                        }
                    } else {
                        try {
                            // Any other length is parsed whole. An empty or non-numeric tm fails
                            // the parse and leaves mTimestamp unchanged.
                            activity.mTimestamp = Long.parseLong(serverTime) - System.currentTimeMillis() / 1000L;
                        } catch (NumberFormatException e) {
                            // keep the previous offset
                        }
                    }
                    break;
                }
            }
            if (ActivityCallback.REQUEST_TYPE.equals(requestType)) {
                switch (actionCode) {
                case 3:
                    // Action 3 completes verification and opens the payment-success screen with
                    // the raw response.
                    activity.finishVerify();
                    activity.setSuccessPayType();
                    activity.gotoPaySuccess(data);
                    break;

                case 19:
                    // bank_support_list replaces mBankSupportJson even when the key is absent,
                    // which leaves it null. A version of 0, or a missing version, keeps the
                    // previous mBankSupportVer.
                    activity.mBankSupportJson = data.optJSONObject("bank_support_list");
                    if (data.optInt("version") != 0) {
                        activity.mBankSupportVer = data.optInt("version");
                    }
                    Logger.debug("CFT", (new StringBuilder("mBankSupportJson in onBLCallBack is ")).append(activity.mBankSupportJson).toString());
                    Logger.debug("CFT", (new StringBuilder("version in onBLCallBack is ")).append(activity.mBankSupportVer).toString());
                    // A non-null list is persisted in two places: its version goes to the
                    // qb_tenpay_prefer preferences, and its JSON text goes to the file
                    // qb_tenpay_bank_support. Mode 0 is Context.MODE_PRIVATE, which overwrites the
                    // file. Any exception is printed and the screen carries on.
                    if (activity.mBankSupportJson != null) {
                        try {
                            SharedPreferences.Editor editor = activity.getSharedPreferences("qb_tenpay_prefer", Context.MODE_PRIVATE).edit();
                            editor.putInt("bank_support_ver", activity.mBankSupportVer);
                            editor.commit();
                            FileOutputStream outputstream = activity.openFileOutput("qb_tenpay_bank_support", 0);
                            try {
                                outputstream.write(activity.mBankSupportJson.toString().getBytes());
                            } finally {
                                outputstream.close();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;

                case 18:
                    try {
                        // Marks the response with is_ivr_succ=true so that gotoPaySuccess receives
                        // the flag; after that, action 18 ends the same way as action 3.
                        data.put("is_ivr_succ", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    activity.finishVerify();
                    activity.setSuccessPayType();
                    activity.gotoPaySuccess(data);
                    break;

                case 6:
                    // The response is kept in mBindCardPreObj. pwd_verify "1" sets
                    // mIsNeedVerifyPasswd; any other value, including a missing key, clears it.
                    activity.mBindCardPreObj = data;
                    if ("1".equals(data.optString("pwd_verify"))) {
                        activity.mIsNeedVerifyPasswd = true;
                    } else {
                        activity.mIsNeedVerifyPasswd = false;
                    }
                    activity.showView(3);
                    String mobile = data.optString("mobile");
                    String maskedMobile = "";
                    // Show only the first three and last two digits of the phone number
                    if (mobile.length() == 11) {
                        String prefix = mobile.substring(0, 3);
                        String masked = (new StringBuilder(String.valueOf(prefix))).append("******").toString();
                        maskedMobile = (new StringBuilder(String.valueOf(masked))).append(mobile.substring(9, 11)).toString();
                    }
                    // For example, an 11-character value abcdefghijk is shown as abc******jk: the
                    // first three characters, six stars, then indices 9 and 10. Any other length,
                    // empty included, shows empty text.
                    activity.mFourthPhoneTextView.setText(maskedMobile);
                    break;

                case 10:
                    // detail replaces mBinJson. When it is present it is saved the same way as the
                    // bank-support list, but the stored version is the current mBinVerSer, which
                    // this response does not change.
                    activity.mBinJson = data.optJSONArray("detail");
                    if (activity.mBinJson != null) {
                        try {
                            SharedPreferences.Editor editor = activity.getSharedPreferences("qb_tenpay_prefer", Context.MODE_PRIVATE).edit();
                            editor.putInt("bin_ver", activity.mBinVerSer);
                            editor.commit();
                            FileOutputStream fileoutputstream = activity.openFileOutput("qb_tenpay_card_bin", 0);
                            try {
                                fileoutputstream.write(activity.mBinJson.toString().getBytes());
                            } finally {
                                fileoutputstream.close();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;

                case 7:
                    // Action 7 keeps the response in mRegisterPreObj and masks the number typed in
                    // mPhoneEdit, not a number from the response, using the same 11-character
                    // rule.
                    activity.mRegisterPreObj = data;
                    activity.showView(3);
                    String phone = activity.mPhoneEdit.getText().toString();
                    String maskedPhone = "";
                    if (phone.length() == 11) {
                        String prefix = phone.substring(0, 3);
                        String masked = (new StringBuilder(String.valueOf(prefix))).append("******").toString();
                        maskedPhone = (new StringBuilder(String.valueOf(masked))).append(phone.substring(9, 11)).toString();
                    }
                    activity.mFourthPhoneTextView.setText(maskedPhone);
                    break;

                case 8:
                    activity.setSuccessPayType();
                    activity.gotoActivateTenpayAccount();
                    break;
                }
            }
            if (BankActions.REQUEST_TYPE.equals(requestType)) {
                switch (actionCode) {
                case 1:
                    // Same as ActivityCallback action 7: stores mRegisterPreObj and shows the
                    // masked typed phone number.
                    activity.mRegisterPreObj = data;
                    activity.showView(3);
                    String registerPhone = activity.mPhoneEdit.getText().toString();
                    String maskedRegisterPhone = "";
                    if (registerPhone.length() == 11) {
                        String prefix = registerPhone.substring(0, 3);
                        String masked = (new StringBuilder(String.valueOf(prefix))).append("******").toString();
                        maskedRegisterPhone = (new StringBuilder(String.valueOf(masked))).append(registerPhone.substring(9, 11)).toString();
                    }
                    activity.mFourthPhoneTextView.setText(maskedRegisterPhone);
                    break;

                case 2:
                    // In the forgot-password flow, ResetPassActivity is started for result code
                    // 100. It receives the stored pre-register response, the stored code-request
                    // parameters and the code typed in mFourthEdit. Both stored objects must
                    // already be set, since toString is called on them.
                    if (activity.mForgetPassFlag) {
                        JSONObject preObj = activity.mRegisterPreObj;
                        JSONObject yzmParams = activity.mRegisterRequestYzmParamsObj;
                        String yzm = activity.mFourthEdit.getText().toString();
                        Intent intent = new Intent(activity, ResetPassActivity.class);
                        intent.putExtra("data", preObj.toString());
                        intent.putExtra("bink_data", yzmParams.toString());
                        intent.putExtra("yzm", yzm);
                        activity.startActivityForResult(intent, 100);
                    } else {
                        activity.gotoActivateTenpayAccount();
                    }
                    break;

                case 5:
                    activity.finishVerify();
                    // A withdraw bind sends a report whose code depends on mIsNeedVerifyPasswd. It
                    // then returns RESULT_OK with an intent flagged as a newly bound card,
                    // finishes, and starts WithdrawActivity with that same intent.
                    if (activity.mIsFromWithdraw) {
                        if (activity.mIsNeedVerifyPasswd) {
                            ReportUtil.report(activity.mUin, 114, "extra.cashbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                        } else {
                            ReportUtil.report(activity.mUin, 113, "extra.cashbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                        }
                        Intent withdrawIntent = new Intent(activity, WithdrawActivity.class);
                        withdrawIntent.putExtra(WithdrawActivity.WITHDRAW_COUNT, activity.mWithdrawCount);
                        withdrawIntent.putExtra("pass_flag", activity.mPassFlag);
                        withdrawIntent.putExtra("bing_withdraw_flag", true);
                        withdrawIntent.putExtra("bind_new_card", true);
                        activity.setResult(Activity.RESULT_OK, withdrawIntent);
                        activity.finish();
                        activity.startActivity(withdrawIntent);
                       // Leaves run at once, so the callback bundle below is never sent for
                       // withdraw binds.
                       return;
                    }
                    // A register bind shows its own success tips but does not stop there. The
                    // bundle, report, callback and the finish-or-tips step below all still run.
                    if (activity.mIsRegisterBind) {
                        ReportUtil.report(activity.mUin, 19, "extra.registerbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                        activity.setResult(Activity.RESULT_OK);
                        BalanceCache.getInstance().invalidate();
                        activity.mInputPanel.setVisibility(View.GONE);
                        activity.showOkTips(activity.mContext, ResourceUtil.getString(activity.mContext, ResourceIds.registerBindOk), new CheckBankActivity$30$2(this));
                    }
                    Bundle bundle = new Bundle();
                    // If the bank name view is empty, the hint text is used instead.
                    String bankName = activity.mBankNameView.getText().toString();
                    if ("".equals(bankName)) {
                        bankName = activity.mBankNameHintView.getText().toString();
                    }
                    // The last three characters of the bank label hold the card type
                    String name;
                    String type;
                    // For example, a 7-character label ABCDxyz gives name ABCD and type xyz. A
                    // label of three characters or fewer gives empty strings for both.
                    if (bankName.length() > 3) {
                        name = bankName.substring(0, bankName.length() - 3);
                        type = bankName.substring(bankName.length() - 3, bankName.length());
                    } else {
                        name = "";
                        type = "";
                    }
                    JSONObject retMsg = new JSONObject();
                    try {
                        retMsg.put("name", name);
                        retMsg.put("type", type);
                        String cardNumber = activity.mCardNumberEdit.getData();
                        // Only the last four characters of the card number are sent. Math.max
                        // keeps shorter input whole, so 123 stays 123. A JSONException leaves
                        // retMsg partly filled.
                        retMsg.put("tail", cardNumber.substring(Math.max(0, cardNumber.length() - 4), cardNumber.length()));
                    } catch (JSONException e) {
                    }
                    if (activity.mIsNeedVerifyPasswd) {
                        ReportUtil.report(activity.mUin, 101, "extra.pwdbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                    } else {
                        ReportUtil.report(activity.mUin, 100, "extra.nopwdbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                    }
                    // bind_serial is returned under retdata only when it is non-empty; otherwise
                    // the bundle carries just retmsg. sendCallback then receives result 0.
                    String bindSerial = data.optString("bind_serial");
                    if (bindSerial != null && !"".equals(bindSerial)) {
                        JSONObject retData = new JSONObject();
                        try {
                            retData.putOpt("bind_serial", data.optString("bind_serial"));
                        } catch (Exception ignored) {
                        }
                        bundle.putString("retdata", retData.toString());
                    }
                    bundle.putString("retmsg", retMsg.toString());
                    activity.sendCallback(0, bundle);
                    // With mFrom 1 outside the forgot-password flow, the input panel is hidden and
                    // success tips with a subtitle are shown, with CheckBankActivity$30$3 handling
                    // what follows. Otherwise the activity finishes now. The balance cache is
                    // invalidated on both paths.
                    if (activity.mFrom == 1 && !activity.mForgetPassFlag) {
                        activity.mInputPanel.setVisibility(View.GONE);
                        activity.showOkTipsWithSubTitle(activity.mContext, ResourceUtil.getString(activity.mContext, ResourceIds.bindOkTitle), ResourceUtil.getString(activity.mContext, ResourceIds.bindOkSubTitle), new CheckBankActivity$30$3(this));
                    } else {
                        activity.finish();
                    }
                    BalanceCache.getInstance().invalidate();
                    break;

                case 4:
                    // Like action 1, except that pwd_verify also sets mIsNeedVerifyPasswd before
                    // the verification view opens.
                    activity.mRegisterPreObj = data;
                    if ("1".equals(data.optString("pwd_verify"))) {
                        activity.mIsNeedVerifyPasswd = true;
                    } else {
                        activity.mIsNeedVerifyPasswd = false;
                    }
                    activity.showView(3);
                    String phone = activity.mPhoneEdit.getText().toString();
                    String maskedPhone = "";
                    if (phone.length() == 11) {
                        String prefix = phone.substring(0, 3);
                        String masked = (new StringBuilder(String.valueOf(prefix))).append("******").toString();
                        maskedPhone = (new StringBuilder(String.valueOf(masked))).append(phone.substring(9, 11)).toString();
                    }
                    activity.mFourthPhoneTextView.setText(maskedPhone);
                    break;

                case 6:
                    // Action 6 clears mTokenId, so the follow-up request sends an empty token_id.
                    // It recomputes the clock offset from time_stamp the same way tm is handled
                    // above.
                    activity.mTokenId = "";
                    try {
                        activity.mTimestamp = Long.parseLong(data.optString("time_stamp")) - System.currentTimeMillis() / 1000L;
                    } catch (NumberFormatException e) {
                        // keep the previous offset
                    }
                    // These order fields are overwritten without checks. Only creditcard_type
                    // keeps its old value when empty; the card ID and real name can become empty.
                    activity.mBargainorName = data.optString("bargainor_true_name");
                    activity.mGoodsName = data.optString("desc");
                    activity.mTotalFee = data.optString("total_fee");
                    String cardType = data.optString("creditcard_type");
                    if (cardType != null && !"".equals(cardType)) {
                        activity.mCardType = cardType;
                    }
                    activity.mCardID = data.optString("creditcard_id");
                    activity.mTrueName = data.optString("purchaser_true_name");
                    // Unlike action 2, user_attr is always taken here, and it gets the same
                    // prefillUserInfo adjustment.
                    activity.mUserAttr = data.optInt("user_attr");
                    if (!TextUtils.isEmpty(activity.prefillUserInfo) && activity.prefillUserInfo.equals("0") && activity.mUserAttr == 2) {
                        activity.mUserAttr = 1;
                        activity.refreshCertInput();
                    }
                    if (activity.mForgetPassFlag) {
                        // A forgot-password request for an unregistered user (attribute 0 or 3)
                        // only shows a dialog, with CheckBankActivity$30$1 as its listener, and
                        // returns. No follow-up request is sent.
                        if (activity.mUserAttr == 0 || activity.mUserAttr == 3) {
                            DialogUtil.createDialog(activity.mContext, 230, null, "\u672A\u6CE8\u518C\u8D22\u4ED8\u901A", ResourceUtil.getStringId(activity.mContext, ResourceIds.unregisteredTip), 0, null, new CheckBankActivity$30$1(this)).show();
                            return;
                        }
                        if (activity.mUserAttr == 2) {
                            activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                            activity.mNameInputRow.setVisibility(View.GONE);
                            activity.mCertInputRow.setVisibility(View.GONE);
                            activity.mTrueNameEdit.setText(activity.mTrueName);
                            activity.mTrueNameEdit.setTextSize(15F);
                            activity.mTrueNameEdit.setFocusable(false);
                            activity.mTrueNameEdit.setEnabled(false);
                        } else {
                            activity.mTrueNameEdit.setFocusable(true);
                            activity.mTrueNameEdit.setEnabled(true);
                        }
                    } else {
                        // The rest of this branch mirrors the identity-field setup for action 2 of
                        // ActionNames.REQUEST_TYPE.
                        if (TextUtils.isEmpty(activity.prefillUserInfo) || !activity.prefillUserInfo.equals("0")) {
                            activity.mTrueNameEdit.setText(activity.mTrueName);
                            activity.updateCertTypeView();
                            if (activity.mCardType.equals("1")) {
                                activity.mIdCardEdit.setText(activity.mCardID);
                            } else {
                                activity.mOtherCertEdit.setText(activity.mCardID);
                            }
                        } else {
                            activity.mTrueNameEdit.setText("");
                            activity.mIdCardEdit.setText("");
                            activity.mOtherCertEdit.setText("");
                        }
                        activity.mTrueNameEdit.setTextSize(15F);
                        if (activity.mUserAttr == 2) {
                            activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                            activity.mTrueNameText.setText(activity.mTrueName);
                            activity.mNameInputRow.setVisibility(View.GONE);
                            activity.mCertInputRow.setVisibility(View.GONE);
                            activity.mTrueNameEdit.setFocusable(false);
                            activity.mTrueNameEdit.setEnabled(false);
                            activity.mCertTypeSelector.setFocusable(false);
                            activity.mCertTypeSelector.setEnabled(false);
                            activity.mIdCardEdit.setFocusable(false);
                            activity.mIdCardEdit.setEnabled(false);
                            activity.mOtherCertEdit.setFocusable(false);
                            activity.mOtherCertEdit.setEnabled(false);
                            activity.mCertSelectHint.setVisibility(View.GONE);
                        } else {
                            activity.mTrueNameEdit.setFocusable(true);
                            activity.mTrueNameEdit.setEnabled(true);
                            activity.mCertTypeSelector.setFocusable(true);
                            activity.mCertTypeSelector.setEnabled(true);
                            activity.mIdCardEdit.setFocusable(true);
                            activity.mIdCardEdit.setEnabled(true);
                            activity.mOtherCertEdit.setFocusable(true);
                            activity.mOtherCertEdit.setEnabled(true);
                            if (activity.mCertTypeList != null && activity.mCertTypeList.size() > 0) {
                                activity.refreshCertInput();
                            }
                        }
                    }
                    // These values are stored before checkCacheVersion and updateOrderInfo are
                    // called. A non-empty skey also replaces mTrans_seq_Wallet. An empty skey
                    // keeps the previous mSkey, which is still sent below.
                    activity.mCacheVer = data.optString("interf_cache_ver");
                    activity.mUserCertType = data.optInt("cert_user");
                    String skey = data.optString("skey");
                    if (!TextUtils.isEmpty(skey)) {
                        activity.mTrans_seq_Wallet = data.optInt("trans_seq");
                        activity.mSkey = skey;
                    }
                    String domain = data.optString("domain_name");
                    if (!TextUtils.isEmpty(domain)) {
                        activity.setServerAddr(domain);
                    }
                    activity.checkCacheVersion();
                    activity.updateOrderInfo();
                    // Builds the follow-up request. promotion_id is added only when mPromotionFlag
                    // is exactly "1". user_info is "1" under the same mFrom and attribute test
                    // that guards the action-2 refresh, and "0" otherwise. query_type comes from
                    // withdraw or deposit mode outside the forgot-password flow; if both modes are
                    // set, CHARGE replaces QUICKPAY_DRAW because putOpt overwrites the key.
                    JSONObject request = new JSONObject();
                    try {
                        request.putOpt("skey", activity.mSkey);
                        if (!TextUtils.isEmpty(activity.mPromotionFlag) && activity.mPromotionFlag.equals("1")) {
                            request.putOpt("promotion_id", activity.mPromotionId);
                        }
                        request.putOpt("bargainor_id", activity.mBargainorId);
                        request.putOpt("token_id", activity.mTokenId);
                        if (activity.mFrom == 1 && activity.mUserAttr != 0 && activity.mUserAttr != 3) {
                            request.putOpt("user_info", "1");
                        } else {
                            request.putOpt("user_info", "0");
                        }
                        if (activity.mIsFromWithdraw && !activity.mForgetPassFlag) {
                            request.putOpt("query_type", "QUICKPAY_DRAW");
                        }
                        if (activity.mIsFromDeposit && !activity.mForgetPassFlag) {
                            request.putOpt("query_type", "CHARGE");
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    // Sends action 2 with ActionNames.REQUEST_TYPE, the pair handled in the first
                    // block of this method, and shows the loading tip while it runs.
                    activity.sendActivityRequest(2, request, ActionNames.REQUEST_TYPE, activity.getString(ResourceUtil.getStringId(activity.mContext, ResourceIds.loadingTip)));
                    break;
                }
            }
            if (DepositType.REQUEST_TYPE.equals(requestType)) {
                switch (actionCode) {
                case 1:
                    // The response goes to mNewUserDepositObj for attribute 0 or 3, and to
                    // mCFTUserDepositObj otherwise.
                    if (activity.mUserAttr == 0 || activity.mUserAttr == 3) {
                        activity.mNewUserDepositObj = data;
                    } else {
                        activity.mCFTUserDepositObj = data;
                    }
                    // When send_flag ends in 0 and end_flag ends in 1, the deposit is shown as
                    // done at once and the verification view is skipped. Otherwise pwd_verify and
                    // the masked typed phone number set up that view.
                    if (data.optString("send_flag").endsWith("0") && data.optString("end_flag").endsWith("1")) {
                        activity.gotoDepositSuccess(data);
                        break;
                    }
                    if ("1".equals(data.optString("pwd_verify"))) {
                        activity.mIsNeedVerifyPasswd = true;
                    } else {
                        activity.mIsNeedVerifyPasswd = false;
                    }
                    activity.showView(3);
                    String phone = activity.mPhoneEdit.getText().toString();
                    String maskedPhone = "";
                    if (phone.length() == 11) {
                        String prefix = phone.substring(0, 3);
                        String masked = (new StringBuilder(String.valueOf(prefix))).append("******").toString();
                        maskedPhone = (new StringBuilder(String.valueOf(masked))).append(phone.substring(9, 11)).toString();
                    }
                    activity.mFourthPhoneTextView.setText(maskedPhone);
                    break;

                case 2:
                    activity.mNewUserDepositObj = data;
                    activity.finishVerify();
                    // Here end_flag must equal "1" exactly, unlike the suffix test in action 1.
                    // Any other value leads to account activation for the deposit.
                    if ("1".equals(data.optString("end_flag"))) {
                        activity.setSuccessPayType();
                        activity.gotoDepositSuccess(data);
                    } else {
                        activity.setSuccessPayType();
                        activity.gotoActivateTenpayAccountDeposit();
                    }
                    break;
                }
            }
        }
    }

    /**
     * These fields are set once by the constructor. data may be null, in which case run changes
     * nothing.
     */
    final CheckBankActivity activity;
    private final JSONObject data;
    private final String requestType;
    private final int actionCode;
}
