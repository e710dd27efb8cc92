/*
 * Applies one server reply to the bank-binding screen, choosing a branch first by action name and
 * then by message type. Reply fields are copied into fields of the shared BindBankActivity, where
 * other handlers and later requests read them: user attribute, name and certificate data, the
 * server time offset, stored reply objects and cached bank lists. Depending on the pair, a run
 * changes which views show and which fields can be edited, writes caches to preferences and
 * private files, sends a follow-up request, reports an event, returns a callback bundle or moves
 * to another activity. When the reply is null, nothing is done.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.pay.ActionNames;
import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.pay.BankActions;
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

/**
 * Carries everything one reply needs so it can be processed later; the four fields are fixed at
 * construction, and only the activity's state changes when run executes.
 */
class BindBankActivity$32 implements Runnable {
    /**
     * Selects a case inside the matching action block; one number means different things under
     * different actions, e.g. 6 under ActivityCallback stores a bind object, while 6 under
     * BankActions loads user data and sends a new request.
     */
    private final int messageType;
    /**
     * Parsed server reply; when it is null, run returns without touching the activity.
     */
    private final JSONObject response;
    final BindBankActivity activity;
    /**
     * Compared with the ActionNames, ActivityCallback, BankActions and DepositType constants in
     * four separate if blocks, so every block whose constant matches runs.
     */
    private final String action;
    
    /**
     * Captures the activity together with the reply, action and type, so run can later be executed
     * without arguments.
     */
    BindBankActivity$32(BindBankActivity activity, JSONObject object, String action, int messageType) {
        this.activity = activity;
        response = object;
        this.action = action;
        this.messageType = messageType;
    }
    
    /**
     * Routes by action first and message type second; an action/type pair that matches no case has
     * no effect.
     */
    public void run() {
        if (response != null) {
            if (action.equals(ActionNames.ACTION)) {
                switch (messageType) {
                    case 2: {
                        // The description list is replaced only when the array is present: a
                        // missing array keeps the previous list, while an empty array clears it.
                        JSONArray cardDescs = response.optJSONArray("creditcards_desc");
                        if (cardDescs != null) {
                            activity.mCreditDescList.clear();
                            for (int i = 0; i < cardDescs.length(); i++) {
                                try {
                                    // Each entry is added before its type is checked, so the list
                                    // keeps every parsed entry, and mIdCardCreditDesc ends up as
                                    // the last entry whose cre_type is "1".
                                    activity.mCreditDescList.add(cardDescs.getJSONObject(i));
                                    JSONObject jsonObject = cardDescs.getJSONObject(i);
                                    if ("1".equals(jsonObject.optString("cre_type"))) {
                                        activity.mIdCardCreditDesc = jsonObject;
                                    }
                                    // Debug output only; it reads each entry again and does not
                                    // change any state.
                                    Logger.debug("cft", "cre_type is " + cardDescs.getJSONObject(i).optString("cre_type"));
                                    Logger.debug("cft", "cre_desc is " + cardDescs.getJSONObject(i).optString("cre_desc"));
                                    Logger.debug("cft", "cre_len is " + cardDescs.getJSONObject(i).optString("cre_len"));
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // User data is refreshed only when mFrom is 1 and the attribute already
                        // held is neither 0 nor 3; the test uses the old value, before user_attr
                        // from this reply overwrites it.
                        if (activity.mFrom == 1 && activity.mUserAttr != 0 && activity.mUserAttr != 3) {
                            activity.mUserAttr = response.optInt("user_attr");
                            // With prefill set to "0", attribute 2 is lowered to 1, so the
                            // read-only real-name layout below is not used and refreshUserInfo is
                            // called.
                            if (!TextUtils.isEmpty(activity.prefillUserInfo) && activity.prefillUserInfo.equals("0") && activity.mUserAttr == 2) {
                                activity.mUserAttr = 1;
                                activity.refreshUserInfo();
                            }
                            // An empty card type, ID or name keeps the stored value; for a missing
                            // key org.json's optString returns an empty string, not null.
                            String cardType = response.optString("creditcard_type");
                            if (cardType != null && !"".equals(cardType)) {
                                activity.mCardType = cardType;
                            }
                            String cardId = response.optString("creditcard_id");
                            if (cardId != null && !"".equals(cardId)) {
                                activity.mCardID = cardId;
                            }
                            String trueName = response.optString("purchaser_true_name");
                            if (trueName != null && !"".equals(trueName)) {
                                activity.mTrueName = trueName;
                            }
                            // pass_flag 2 shows mPassEditSix in place of mPassEdit; any other
                            // value, including a missing key read as 0, shows mPassEdit.
                            if (response.optInt("pass_flag") == 2) {
                                activity.mPassEdit.setVisibility(View.GONE);
                                activity.mPassEditSix.setVisibility(View.VISIBLE);
                            }
                            else {
                                activity.mPassEdit.setVisibility(View.VISIBLE);
                                activity.mPassEditSix.setVisibility(View.GONE);
                            }
                            // In the forget-password flow only the name field is locked or
                            // unlocked; attribute 2 shows the stored real name read-only and hides
                            // both input layouts.
                            if (activity.mForgetPassFlag) {
                                if (activity.mUserAttr == 2) {
                                    activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                                    activity.mTrueNameText.setText(activity.mTrueName);
                                    activity.mNameInputLayout.setVisibility(View.GONE);
                                    activity.mCertInputLayout.setVisibility(View.GONE);
                                    activity.mNameEdit.setText(activity.mTrueName);
                                    activity.mNameEdit.setTextSize(15.0f);
                                    activity.mNameEdit.setFocusable(false);
                                    activity.mNameEdit.setEnabled(false);
                                }
                                else {
                                    activity.mNameEdit.setFocusable(true);
                                    activity.mNameEdit.setEnabled(true);
                                    // refreshUserInfo is skipped until certificate types have been
                                    // loaded into mCertTypeList.
                                    if (activity.mCertTypeList != null && activity.mCertTypeList.size() > 0) {
                                        activity.refreshUserInfo();
                                    }
                                }
                            }
                            else {
                                // Prefill "0" empties the name and both certificate fields; any
                                // other value fills them from the stored name and ID.
                                if (!TextUtils.isEmpty(activity.prefillUserInfo) && activity.prefillUserInfo.equals("0")) {
                                    activity.mNameEdit.setText("");
                                    activity.mIdCardEdit.setText("");
                                    activity.mCertNumEdit.setText("");
                                }
                                else {
                                    activity.mNameEdit.setText(activity.mTrueName);
                                    activity.updateCertType();
                                    // Card type "1" puts the ID into the ID-card field and every
                                    // other type into the certificate number field; mCardType must
                                    // be non-null here.
                                    if (activity.mCardType.equals("1")) {
                                        activity.mIdCardEdit.setText(activity.mCardID);
                                    }
                                    else {
                                        activity.mCertNumEdit.setText(activity.mCardID);
                                    }
                                }
                                activity.mNameEdit.setTextSize(15.0f);
                                // Attribute 2 locks the name, certificate type and both number
                                // fields and hides the type selector; any other value unlocks all
                                // four fields.
                                if (activity.mUserAttr == 2) {
                                    activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                                    activity.mTrueNameText.setText(activity.mTrueName);
                                    activity.mNameInputLayout.setVisibility(View.GONE);
                                    activity.mCertInputLayout.setVisibility(View.GONE);
                                    activity.mNameEdit.setFocusable(false);
                                    activity.mNameEdit.setEnabled(false);
                                    activity.mCertTypeEdit.setFocusable(false);
                                    activity.mCertTypeEdit.setEnabled(false);
                                    activity.mIdCardEdit.setFocusable(false);
                                    activity.mIdCardEdit.setEnabled(false);
                                    activity.mCertNumEdit.setFocusable(false);
                                    activity.mCertNumEdit.setEnabled(false);
                                    activity.mCertTypeSelector.setVisibility(View.GONE);
                                }
                                else {
                                    activity.mNameEdit.setFocusable(true);
                                    activity.mNameEdit.setEnabled(true);
                                    activity.mCertTypeEdit.setFocusable(true);
                                    activity.mCertTypeEdit.setEnabled(true);
                                    activity.mIdCardEdit.setFocusable(true);
                                    activity.mIdCardEdit.setEnabled(true);
                                    activity.mCertNumEdit.setFocusable(true);
                                    activity.mCertNumEdit.setEnabled(true);
                                    if (activity.mCertTypeList != null && activity.mCertTypeList.size() > 0) {
                                        activity.refreshUserInfo();
                                    }
                                }
                            }
                            // The title changes to the forget-password text unless both the
                            // withdraw and deposit flags are set.
                            if (!activity.mIsFromWithdraw || !activity.mIsFromDeposit) {
                                if (activity.mForgetPassFlag) {
                                    final String string = ResourceUtil.getString(activity, ResourceIds.FORGET_PASS_TITLE);
                                    activity.mTitleText.setText(string);
                                }
                            }
                        }
                        // Read for every ActionNames type 2 reply, not only inside the user-data
                        // branch above.
                        activity.mAuthenChannelState = response.optInt("authen_channel_state");
                        // The auth channel row shows only when bit 0 of the state is clear, the
                        // screen is a register bind, the channel is enabled and
                        // canOfferAuthChannel allows it for mUin; e.g. state 2 passes the bit
                        // test, state 3 fails it.
                        if ((activity.mAuthenChannelState & 0x1) == 0x0 && activity.mIsRegisterBind && activity.mAuthChannelEnabled && BindBankActivity.canOfferAuthChannel(activity, activity.mUin)) {
                            activity.mAuthChannelView.setVisibility(View.VISIBLE);
                        }
                        else {
                            activity.mAuthChannelView.setVisibility(View.GONE);
                        }
                        // Attribute 0 or 3 clears the forget-password flag after the views are
                        // set, so later handlers that read the flag, such as BankActions type 2,
                        // take the non-forget path.
                        if (activity.mUserAttr == 0 || activity.mUserAttr == 3) {
                            activity.mForgetPassFlag = false;
                        }
                        // The bank list is handled last, after the user fields and views are
                        // settled.
                        activity.initBanks(response);
                        break;
                    }
                    case 3: {
                        // mTimestamp holds server seconds minus local seconds; e.g. a server value
                        // of 1000 with a local clock at 990 seconds stores 10.
                        final String tm = response.optString("tm");
                        // A 20-character value carries the server time in its odd positions
                        if (tm.length() == 20) {
                            // Keeps the characters at indexes 1, 3, 5 up to 19, which gives a
                            // 10-character string to parse.
                            final StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < tm.length(); ++i) {
                                if (i % 2 == 1) {
                                    sb.append(tm.charAt(i));
                                }
                            }
                            try {
                                activity.mTimestamp = Long.parseLong(sb.toString()) - System.currentTimeMillis() / 1000L;
                            } catch (NumberFormatException e) {
                                // keep the previous offset
                            }
                            // Leaves the case here, so the plain parse below is tried only for
                            // lengths other than 20.
                            break;
                        }
                        try {
                            activity.mTimestamp = Long.parseLong(tm) - System.currentTimeMillis() / 1000L;
                        } catch (NumberFormatException e) {
                            // keep the previous offset
                        }
                        break;
                    }
                }
            }
            if (action.equals(ActivityCallback.ACTION)) {
                switch (messageType) {
                    case 6: {
                        // Keeps the whole reply for the next step and records whether a password
                        // check is needed; the phone shown is the mobile from the reply, not the
                        // typed one.
                        activity.mBindCardPreObj = response;
                        activity.mIsNeedVerifyPasswd = "1".equals(response.optString("pwd_verify"));
                        // View 3 is the step that displays the masked phone set just below.
                        activity.showView(3);
                        String maskedPhone = "";
                        final String mobile = response.optString("mobile");
                        // Masking needs exactly 11 characters: the first three, six asterisks,
                        // then the last two, e.g. "abcdefghijk" becomes "abc******jk"; any other
                        // length shows an empty string.
                        if (mobile.length() == 11) {
                            maskedPhone = new StringBuilder(String.valueOf(mobile.substring(0, 3))).append("******").toString();
                            maskedPhone = new StringBuilder(String.valueOf(maskedPhone)).append(mobile.substring(9, 11)).toString();
                        }
                        activity.mFourthPhoneTextView.setText(maskedPhone);
                        break;
                    }
                    case 7: {
                        activity.mRegisterPreObj = response;
                        activity.showView(3);
                        String maskedPhone = "";
                        // Masks the number typed into mPhoneEdit rather than one returned by the
                        // server.
                        final String phone = activity.mPhoneEdit.getText().toString();
                        if (phone.length() == 11) {
                            maskedPhone = new StringBuilder(String.valueOf(phone.substring(0, 3))).append("******").toString();
                            maskedPhone = new StringBuilder(String.valueOf(maskedPhone)).append(phone.substring(9, 11)).toString();
                        }
                        activity.mFourthPhoneTextView.setText(maskedPhone);
                        break;
                    }
                    case 8: {
                        activity.setSuccessPayType();
                        // Sets the success pay type before moving on to account activation.
                        activity.gotoActivateTenpayAccount();
                        break;
                    }
                    case 3: {
                        // Types 3 and 18 are the only ActivityCallback cases that hide the
                        // progress indicator before navigating.
                        activity.hideProgress();
                        activity.setSuccessPayType();
                        activity.gotoPaySuccess(response);
                        break;
                    }
                    case 18: {
                        try {
                            // Marks the reply so gotoPaySuccess receives is_ivr_succ as true; if
                            // put fails, the success path still runs with the reply unmarked.
                            response.put("is_ivr_succ", true);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        activity.hideProgress();
                        activity.setSuccessPayType();
                        activity.gotoPaySuccess(response);
                        break;
                    }
                    case 19: {
                        // A missing bank_support_list sets mBankSupportJson to null, and nothing
                        // is saved.
                        activity.mBankSupportJson = response.optJSONObject("bank_support_list");
                        // Version 0 or a missing key keeps the previous mBankSupportVer, which is
                        // then saved together with the new list.
                        if (response.optInt("version") != 0) {
                            activity.mBankSupportVer = response.optInt("version");
                        }
                        Logger.debug("CFT", "mBankSupportJson in onBLCallBack is " + activity.mBankSupportJson);
                        Logger.debug("CFT", "version in onBLCallBack is " + activity.mBankSupportVer);
                        if (activity.mBankSupportJson != null) {
                            try {
                                // The version is committed to preferences synchronously before the
                                // file is written; mode 0 is MODE_PRIVATE, so the file is replaced
                                // and only this app can read it.
                                final SharedPreferences sharedPreferences = activity.getSharedPreferences("qb_tenpay_prefer", Context.MODE_PRIVATE);
                                sharedPreferences.edit().putInt("bank_support_ver", activity.mBankSupportVer).commit();
                                final FileOutputStream stream = activity.openFileOutput("qb_tenpay_bank_support", 0);
                                try {
                                    stream.write(activity.mBankSupportJson.toString().getBytes());
                                } finally {
                                    // The finally block closes the stream even when write throws;
                                    // that exception then reaches the outer catch and is only
                                    // logged.
                                    stream.close();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 10: {
                        // The saved version is mBinVerSer, which this reply does not change; a
                        // missing detail array saves nothing.
                        activity.mBinJson = response.optJSONArray("detail");
                        if (activity.mBinJson != null) {
                            try {
                                final SharedPreferences sharedPreferences = activity.getSharedPreferences("qb_tenpay_prefer", Context.MODE_PRIVATE);
                                final SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("bin_ver", activity.mBinVerSer);
                                editor.commit();
                                final FileOutputStream stream = activity.openFileOutput("qb_tenpay_card_bin", 0);
                                try {
                                    stream.write(activity.mBinJson.toString().getBytes());
                                } finally {
                                    stream.close();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
            }
            if (BankActions.ACTION.equals(action)) {
                switch (messageType) {
                    case 1: {
                        // Same as ActivityCallback type 7: keeps the reply as mRegisterPreObj and
                        // shows view 3 with the typed phone masked.
                        activity.mRegisterPreObj = response;
                        activity.showView(3);
                        String maskedPhone = "";
                        final String phone = activity.mPhoneEdit.getText().toString();
                        if (phone.length() == 11) {
                            maskedPhone = new StringBuilder(String.valueOf(phone.substring(0, 3))).append("******").toString();
                            maskedPhone = new StringBuilder(String.valueOf(maskedPhone)).append(phone.substring(9, 11)).toString();
                        }
                        activity.mFourthPhoneTextView.setText(maskedPhone);
                        break;
                    }
                    case 2: {
                        // The forget-password flow opens ResetPassActivity with request code 100
                        // and passes the stored reply, the stored request parameters and the text
                        // in mFourthEdit; both stored objects must already be set, or toString
                        // throws.
                        if (activity.mForgetPassFlag) {
                            final Intent intent = new Intent(activity, ResetPassActivity.class);
                            intent.putExtra("data", activity.mRegisterPreObj.toString());
                            intent.putExtra("bink_data", activity.mRegisterRequestYzmParamsObj.toString());
                            intent.putExtra("yzm", activity.mFourthEdit.getText().toString());
                            activity.startActivityForResult(intent, 100);
                            break;
                        }
                        // Outside forget-password, the account activation step follows.
                        activity.gotoActivateTenpayAccount();
                        break;
                    }
                    case 4: {
                        activity.mRegisterPreObj = response;
                        // Like type 1, but it also records pwd_verify, which later decides the
                        // report codes in type 5.
                        activity.mIsNeedVerifyPasswd = "1".equals(response.optString("pwd_verify"));
                        activity.showView(3);
                        String maskedPhone = "";
                        final String phone = activity.mPhoneEdit.getText().toString();
                        if (phone.length() == 11) {
                            maskedPhone = new StringBuilder(String.valueOf(phone.substring(0, 3))).append("******").toString();
                            maskedPhone = new StringBuilder(String.valueOf(maskedPhone)).append(phone.substring(9, 11)).toString();
                        }
                        activity.mFourthPhoneTextView.setText(maskedPhone);
                        break;
                    }
                    case 5: {
                        activity.hideProgress();
                        // The withdraw flow reports, sets RESULT_OK with the withdraw extras,
                        // finishes and opens WithdrawActivity with the same intent; the return
                        // skips the callback bundle and the cache clear below.
                        if (activity.mIsFromWithdraw) {
                            if (activity.mIsNeedVerifyPasswd) {
                                // The report code depends on mIsNeedVerifyPasswd, as set by an
                                // earlier ActivityCallback 6, BankActions 4 or DepositType 1
                                // reply.
                                ReportUtil.report(activity.mUin, 114, "extra.cashbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                            }
                            else {
                                ReportUtil.report(activity.mUin, 113, "extra.cashbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                            }
                            final Intent withdrawIntent = new Intent(activity, WithdrawActivity.class);
                            withdrawIntent.putExtra(WithdrawActivity.WITHDRAW_COUNT, activity.mWithdrawCount);
                            withdrawIntent.putExtra("pass_flag", activity.mPassFlag);
                            withdrawIntent.putExtra("bing_withdraw_flag", true);
                            withdrawIntent.putExtra("bind_new_card", true);
                            activity.setResult(Activity.RESULT_OK, withdrawIntent);
                            activity.finish();
                            activity.startActivity(withdrawIntent);
                            return;
                        }
                        // A register bind shows its own tip but does not return, so the shared
                        // callback code below runs as well.
                        if (activity.mIsRegisterBind) {
                            ReportUtil.report(activity.mUin, 19, "extra.registerbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                            activity.setResult(Activity.RESULT_OK);
                            BalanceCache.getInstance().clear();
                            activity.mKeyboardView.setVisibility(View.GONE);
                            activity.showOkTips(activity.mContext, ResourceUtil.getString(activity.mContext, ResourceIds.REGISTER_BIND_OK_TIP), new BindBankActivity$32$2(this));
                        }
                        final Bundle bundle = new Bundle();
                        // Falls back to mBankTypeText when the bank name label is empty.
                        String bankName = activity.mBankNameText.getText().toString();
                        if ("".equals(bankName)) {
                            bankName = activity.mBankTypeText.getText().toString();
                        }
                        String name = "";
                        String type = "";
                        // The last three characters of the bank label describe the card type
                        if (bankName.length() > 3) {
                            // E.g. the 8-character label "ABCDEFGH" gives name "ABCDE" and type
                            // "FGH"; labels of three characters or fewer leave both empty strings.
                            name = bankName.substring(0, bankName.length() - 3);
                            type = bankName.substring(bankName.length() - 3, bankName.length());
                        }
                        final JSONObject retMsg = new JSONObject();
                        try {
                            retMsg.put("name", name);
                            retMsg.put("type", type);
                            final String data = activity.mCardNumEdit.getData();
                            // tail is the last four characters of the card number, or the whole
                            // value when it is shorter than four.
                            retMsg.put("tail", data.substring(Math.max(0, data.length() - 4), data.length()));
                        }
                        catch (JSONException e) {}
                        // The report code again depends on whether the bind needed a password
                        // check.
                        if (activity.mIsNeedVerifyPasswd) {
                            ReportUtil.report(activity.mUin, 101, "extra.pwdbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                        }
                        else {
                            ReportUtil.report(activity.mUin, 100, "extra.nopwdbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                        }
                        // retdata is added only for a non-empty bind_serial; retmsg is always
                        // added, and sendCallback receives result 0 either way.
                        final String bindSerial = response.optString("bind_serial");
                        if (bindSerial != null && !"".equals(bindSerial)) {
                            final JSONObject retData = new JSONObject();
                            try {
                                retData.putOpt("bind_serial", response.optString("bind_serial"));
                            }
                            catch (Exception e) {}
                            bundle.putString("retdata", retData.toString());
                        }
                        bundle.putString("retmsg", retMsg.toString());
                        activity.sendCallback(0, bundle);
                        // mFrom 1 outside forget-password shows a tip whose listener handles the
                        // next step; every other case finishes at once.
                        if (activity.mFrom == 1 && !activity.mForgetPassFlag) {
                            activity.mKeyboardView.setVisibility(View.GONE);
                            activity.showOkTipsWithSubTitle(activity.mContext, ResourceUtil.getString(activity.mContext, ResourceIds.BIND_OK_TITLE), ResourceUtil.getString(activity.mContext, ResourceIds.BIND_OK_SUBTITLE), new BindBankActivity$32$3(this));
                        }
                        else {
                            activity.finish();
                        }
                        // Runs after either branch, including after finish, because finish does
                        // not end this method.
                        BalanceCache.getInstance().clear();
                        break;
                    }
                    case 6: {
                        // The token is cleared before the follow-up request, so token_id is sent
                        // as an empty string.
                        activity.mTokenId = "";
                        try {
                            // Same offset rule as ActionNames type 3, but read from time_stamp and
                            // with no 20-character form.
                            activity.mTimestamp = Long.parseLong(response.optString("time_stamp")) - System.currentTimeMillis() / 1000L;
                        } catch (NumberFormatException e) {
                            // keep the previous offset
                        }
                        activity.mBargainorName = response.optString("bargainor_true_name");
                        activity.mGoodsName = response.optString("desc");
                        activity.mTotalFee = response.optString("total_fee");
                        final String cardType = response.optString("creditcard_type");
                        if (cardType != null && !"".equals(cardType)) {
                            activity.mCardType = cardType;
                        }
                        // Unlike the card type, the ID and name are overwritten even by empty
                        // strings.
                        activity.mCardID = response.optString("creditcard_id");
                        activity.mTrueName = response.optString("purchaser_true_name");
                        activity.mUserAttr = response.optInt("user_attr");
                        if (!TextUtils.isEmpty(activity.prefillUserInfo) && activity.prefillUserInfo.equals("0") && activity.mUserAttr == 2) {
                            activity.mUserAttr = 1;
                            activity.refreshUserInfo();
                        }
                        // In the forget-password flow, attribute 0 or 3 shows a dialog and returns
                        // before the cache check and the follow-up request.
                        if (activity.mForgetPassFlag) {
                            if (activity.mUserAttr == 0 || activity.mUserAttr == 3) {
                                DialogUtil.createDialog(activity.mContext, 230, null, "未注册财付通", ResourceUtil.getStringId(activity.mContext, ResourceIds.UNREGISTERED_MESSAGE), 0, null, new BindBankActivity$32$1(this)).show();
                                return;
                            }
                            if (activity.mUserAttr == 2) {
                                activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                                activity.mNameInputLayout.setVisibility(View.GONE);
                                activity.mCertInputLayout.setVisibility(View.GONE);
                                activity.mNameEdit.setText(activity.mTrueName);
                                activity.mNameEdit.setTextSize(15.0f);
                                activity.mNameEdit.setFocusable(false);
                                activity.mNameEdit.setEnabled(false);
                            }
                            else {
                                activity.mNameEdit.setFocusable(true);
                                activity.mNameEdit.setEnabled(true);
                            }
                        }
                        else {
                            // Outside forget-password, the fields are filled and locked the same
                            // way as in ActionNames type 2.
                            if (!TextUtils.isEmpty(activity.prefillUserInfo) && activity.prefillUserInfo.equals("0")) {
                                activity.mNameEdit.setText("");
                                activity.mIdCardEdit.setText("");
                                activity.mCertNumEdit.setText("");
                            }
                            else {
                                activity.mNameEdit.setText(activity.mTrueName);
                                activity.updateCertType();
                                if (activity.mCardType.equals("1")) {
                                    activity.mIdCardEdit.setText(activity.mCardID);
                                }
                                else {
                                    activity.mCertNumEdit.setText(activity.mCardID);
                                }
                            }
                            activity.mNameEdit.setTextSize(15.0f);
                            if (activity.mUserAttr == 2) {
                                activity.mTrueNameLayout.setVisibility(View.VISIBLE);
                                activity.mTrueNameText.setText(activity.mTrueName);
                                activity.mNameInputLayout.setVisibility(View.GONE);
                                activity.mCertInputLayout.setVisibility(View.GONE);
                                activity.mNameEdit.setFocusable(false);
                                activity.mNameEdit.setEnabled(false);
                                activity.mCertTypeEdit.setFocusable(false);
                                activity.mCertTypeEdit.setEnabled(false);
                                activity.mIdCardEdit.setFocusable(false);
                                activity.mIdCardEdit.setEnabled(false);
                                activity.mCertNumEdit.setFocusable(false);
                                activity.mCertNumEdit.setEnabled(false);
                                activity.mCertTypeSelector.setVisibility(View.GONE);
                            }
                            else {
                                activity.mNameEdit.setFocusable(true);
                                activity.mNameEdit.setEnabled(true);
                                activity.mCertTypeEdit.setFocusable(true);
                                activity.mCertTypeEdit.setEnabled(true);
                                activity.mIdCardEdit.setFocusable(true);
                                activity.mIdCardEdit.setEnabled(true);
                                activity.mCertNumEdit.setFocusable(true);
                                activity.mCertNumEdit.setEnabled(true);
                                if (activity.mCertTypeList != null && activity.mCertTypeList.size() > 0) {
                                    activity.refreshUserInfo();
                                }
                            }
                        }
                        // Cache version and certificate user type are stored before
                        // checkCacheVersion reads the activity state.
                        activity.mCacheVer = response.optString("interf_cache_ver");
                        activity.mUserCertType = response.optInt("cert_user");
                        final String skey = response.optString("skey");
                        // trans_seq and skey are updated together only when skey is non-empty;
                        // otherwise the previous mSkey is sent below.
                        if (!TextUtils.isEmpty(skey)) {
                            activity.mTrans_seq_Wallet = response.optInt("trans_seq");
                            activity.mSkey = skey;
                        }
                        final String domainName = response.optString("domain_name");
                        // A non-empty domain_name changes the server address before the cache
                        // check and the request below.
                        if (!TextUtils.isEmpty(domainName)) {
                            activity.setServerAddr(domainName);
                        }
                        activity.checkCacheVersion();
                        activity.refreshViews();
                        // Builds the request for ActionNames type 2, the pair handled at the top
                        // of run.
                        final JSONObject request = new JSONObject();
                        try {
                            request.putOpt("skey", activity.mSkey);
                            // promotion_id is added only when mPromotionFlag is "1".
                            if (!TextUtils.isEmpty(activity.mPromotionFlag) && activity.mPromotionFlag.equals("1")) {
                                request.putOpt("promotion_id", activity.mPromotionId);
                            }
                            request.putOpt("bargainor_id", activity.mBargainorId);
                            request.putOpt("token_id", activity.mTokenId);
                            // user_info "1" uses the same mFrom and attribute test as the
                            // user-data branch of ActionNames type 2.
                            if (activity.mFrom == 1 && activity.mUserAttr != 0 && activity.mUserAttr != 3) {
                                request.putOpt("user_info", "1");
                            }
                            else {
                                request.putOpt("user_info", "0");
                            }
                            // If both the withdraw and deposit flags are set outside
                            // forget-password, the second putOpt replaces the value with CHARGE.
                            if (activity.mIsFromWithdraw && !activity.mForgetPassFlag) {
                                request.putOpt("query_type", "QUICKPAY_DRAW");
                            }
                            if (activity.mIsFromDeposit && !activity.mForgetPassFlag) {
                                request.putOpt("query_type", "CHARGE");
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The loading text is resolved through ResourceUtil and passed along with
                        // the request.
                        activity.sendActivityRequest(2, request, ActionNames.ACTION, activity.getString(ResourceUtil.getStringId(activity.mContext, ResourceIds.LOADING_TEXT)));
                        break;
                    }
                }
            }
            if (DepositType.ACTION.equals(action)) {
                switch (messageType) {
                    case 1: {
                        // Attribute 0 or 3 stores the reply as the new-user deposit object; any
                        // other value stores it as the existing-user one.
                        if (activity.mUserAttr == 0 || activity.mUserAttr == 3) {
                            activity.mNewUserDepositObj = response;
                        }
                        else {
                            activity.mCFTUserDepositObj = response;
                        }
                        // send_flag ending in "0" together with end_flag ending in "1" goes
                        // straight to deposit success; any other combination goes to view 3 with
                        // the typed phone masked.
                        if (response.optString("send_flag").endsWith("0") && response.optString("end_flag").endsWith("1")) {
                            activity.gotoDepositSuccess(response);
                            break;
                        }
                        activity.mIsNeedVerifyPasswd = "1".equals(response.optString("pwd_verify"));
                        activity.showView(3);
                        String maskedPhone = "";
                        final String phone = activity.mPhoneEdit.getText().toString();
                        if (phone.length() == 11) {
                            maskedPhone = new StringBuilder(String.valueOf(phone.substring(0, 3))).append("******").toString();
                            maskedPhone = new StringBuilder(String.valueOf(maskedPhone)).append(phone.substring(9, 11)).toString();
                        }
                        activity.mFourthPhoneTextView.setText(maskedPhone);
                        break;
                    }
                    case 2: {
                        // Always stored as the new-user object, whatever the attribute.
                        activity.mNewUserDepositObj = response;
                        activity.hideProgress();
                        // end_flag exactly "1" leads to deposit success and anything else to the
                        // deposit activation step; both paths set the success pay type first.
                        if ("1".equals(response.optString("end_flag"))) {
                            activity.setSuccessPayType();
                            activity.gotoDepositSuccess(response);
                            break;
                        }
                        activity.setSuccessPayType();
                        activity.gotoActivateTenpayAccountDeposit();
                        break;
                    }
                }
            }
        }
    }
}
