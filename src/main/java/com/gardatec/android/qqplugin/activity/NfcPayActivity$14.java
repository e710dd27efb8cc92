/*
 * Processes a reply for the PAY_GATE action by switching on code; replies for any other action are
 * ignored. Code 0 copies the gate reply into many activity fields, stores the session key and
 * clock offset, and checks the promotion. It then opens the bind-bank screen or the pay view.
 * Codes 1, 2 and 4 either finish the payment or move to view 2 to show the mobile number. Codes 3
 * and 18 finish the payment, and code 5 goes to handleExtraCallback. Most success paths also
 * report a delay-monitor event.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.net.ActionNames;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.PayStatReporter;
import com.gardatec.android.qqplugin.util.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

class NfcPayActivity$14 implements Runnable {
    final NfcPayActivity activity;
    private final String action;
    private final int code;
    private final JSONObject response;

    NfcPayActivity$14(NfcPayActivity nfcPayActivity, String action, int code, JSONObject response) {
        this.activity = nfcPayActivity;
        this.action = action;
        this.code = code;
        this.response = response;
    }

    public void run() {
        // The progress dialog is closed only for the PAY_GATE code 0 reply, before its fields are
        // read.
        if (this.action.equals(ActionNames.PAY_GATE) && this.code == 0) {
            Logger.debug("CFT", "mWalletProgressDialog dismiss START");
            if (this.activity.mWalletProgressDialog != null) {
                this.activity.mWalletProgressDialog.dismiss();
            }
        }
        if (this.action.equals(ActionNames.PAY_GATE)) {
            Bundle bundle;
            JSONObject retJs;
            switch (this.code) {
                case 0:
                    // mPayGateObj becomes the same object as response, so the token_id put below
                    // also appears in the response later passed to showPayView.
                    this.activity.mPayGateObj = this.response;
                    this.activity.fillTenpayMiniUserInfo(this.activity.mPayGateObj);
                    Logger.debug("CFT", "onblcallback isOpenWebank=" + this.activity.isOpenWebank);
                    if (this.activity.isOpenWebank) {
                        // When setBank returns false, both the selected pay type and the bank
                        // index are reset to -1 so no earlier choice is kept.
                        boolean result = this.activity.setBank(this.response);
                        Logger.debug("CFT", "onblcallback isSucc=" + result);
                        if (!result) {
                            this.activity.mSelectedPayType = -1;
                            this.activity.mSelectedPayBankIndex = -1;
                        }
                    }
                    this.activity.mPassFlag = this.activity.mPayGateObj.optString("pass_flag");
                    try {
                        this.activity.mPayGateObj.put("token_id", this.activity.mTokenId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The offset is server seconds minus device seconds, e.g. time_stamp 1000
                        // with device time 990 gives 10.
                        this.activity.mTimestamp = Long.parseLong(this.response.optString("time_stamp")) - (System.currentTimeMillis() / 1000);
                    } catch (NumberFormatException e) {
                        // keep the previous offset
                    }
                    this.activity.mBargainorName = this.activity.mPayGateObj.optString("bargainor_true_name");
                    this.activity.mGoodsName = this.activity.mPayGateObj.optString("desc");
                    this.activity.mCardType = this.activity.mPayGateObj.optString("creditcard_type");
                    this.activity.mCardID = this.activity.mPayGateObj.optString("creditcard_id");
                    this.activity.mTrueName = this.activity.mPayGateObj.optString("purchaser_true_name");
                    this.activity.mUserAttr = this.activity.mPayGateObj.optInt("user_attr");
                    // Once mDisplayUserAttr is 3 it is kept; any other value is replaced by
                    // user_attr from this reply.
                    if (this.activity.mDisplayUserAttr != 3) {
                        this.activity.mDisplayUserAttr = this.activity.mUserAttr;
                    }
                    this.activity.mCacheVer = this.activity.mPayGateObj.optString("interf_cache_ver");
                    this.activity.mUserCertType = this.activity.mPayGateObj.optInt("cert_user");
                    String skey = this.response.optString("skey");
                    // A reply without skey leaves the current key, sequence and expiry untouched.
                    if (!TextUtils.isEmpty(skey)) {
                        this.activity.mSkey = skey;
                        this.activity.mTrans_seq_Wallet = this.response.optInt("trans_seq");
                        int skeyExpire = this.response.optInt("skey_expire");
                        // skey_expire is in seconds and becomes an absolute millisecond time, e.g.
                        // 7200 gives now plus 7,200,000 ms; a zero value skips both the expiry and
                        // saveDefaultSkey, so mSkey and the sequence change but are not saved.
                        if (skeyExpire != 0) {
                            this.activity.mSkeyExpireTime = System.currentTimeMillis() + (((long) skeyExpire) * 1000);
                            Logger.info(NfcPayActivity.TAG, "skeyexpire time is " + this.activity.mSkeyExpireTime);
                            this.activity.saveDefaultSkey(this.activity.mSkeyExpireTime, this.activity.mSkey, this.activity.mTrans_seq_Wallet);
                        }
                    }
                    this.activity.mPromotionFee = this.activity.mPayGateObj.optString("promotion_fee");
                    this.activity.mPromotionFlag = this.activity.mPayGateObj.optString("promotion_flag");
                    // With flag "0" total_fee is the amount charged; any other flag, empty
                    // included, keeps total_fee in mSuccessTotal and charges real_fee instead.
                    if ("0".equals(this.activity.mPromotionFlag)) {
                        this.activity.mTotalFee = this.activity.mPayGateObj.optString("total_fee");
                    } else {
                        this.activity.mSuccessTotal = this.activity.mPayGateObj.optString("total_fee");
                        this.activity.mTotalFee = this.activity.mPayGateObj.optString("real_fee");
                    }
                    this.activity.mPromotionName = this.activity.mPayGateObj.optString("promotion_name");
                    this.activity.mPromotionType = this.activity.mPayGateObj.optString("promotion_type");
                    this.activity.mPromotionId = this.activity.mPayGateObj.optString("promotion_id");
                    // A promotion without a valid non-negative fee is treated as a bill error
                    boolean z = (TextUtils.isEmpty(this.activity.mPromotionFlag) || !this.activity.mPromotionFlag.equals("1")) ? false : TextUtils.isEmpty(this.activity.mPromotionFee) || !(Double.parseDouble(this.activity.mPromotionFee) >= 0.0d);
                    if (z) {
                        String msg = ResourceHelper.getLocalizedString(this.activity.mContext, "qb_tenpay_pay_bill_err");
                        bundle = new Bundle();
                        retJs = new JSONObject();
                        try {
                            retJs.putOpt("err_msg", msg);
                        } catch (Exception e2) {
                        }
                        bundle.putString("retmsg", retJs.toString());
                        // The dialog does not stop this branch; the lines below still run and may
                        // open the pay view behind it, while its OK handler sends the wrapped
                        // err_msg and finishes.
                        DialogUtil.createDialog(this.activity.mContext, 230, null, msg, ResourceHelper.getString(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new NfcPayActivity$14$1(this, bundle)).show();
                    }
                    String domainName = this.activity.mPayGateObj.optString("domain_name");
                    if (!TextUtils.isEmpty(domainName)) {
                        // A non-empty domain_name is passed to setServerAddr; an empty one skips
                        // the call.
                        this.activity.setServerAddr(domainName);
                    }
                    this.activity.checkCacheVersion();
                    if (this.activity.mIsMidas) {
                        // When mIsMidas is set, mCallbackReceiver gets result code -300 with an
                        // empty Bundle before any screen is chosen.
                        this.activity.mCallbackReceiver.send(-300, new Bundle());
                    }
                    // Pay type 2 hands over to BindBankActivity with the token id and finishes
                    // this activity, so no pay view is shown.
                    if (this.activity.mSelectedPayType == 2) {
                        Intent bindBanksIntent = new Intent(this.activity, BindBankActivity.class);
                        bindBanksIntent.putExtra("token_id", this.activity.mTokenId);
                        this.activity.startActivity(bindBanksIntent);
                        this.activity.finish();
                        return;
                    }
                    // showPayView runs only if checkSpecialPay returns false and mIsSkipPayView is
                    // unset; checkSpecialPay is evaluated first, so it runs even when the view
                    // ends up skipped.
                    if (!(this.activity.checkSpecialPay() || this.activity.mIsSkipPayView)) {
                        this.activity.showPayView(this.response);
                        return;
                    }
                    return;
                case 1:
                    Logger.debug(NfcPayActivity.TAG, "---ID_BALANCE_PAY call back---");
                    // Here any send_flag other than "1", a missing one included, counts as paid,
                    // whereas codes 2 and 4 treat only "0" as paid.
                    if (!"1".equals(this.response.optString("send_flag"))) {
                        this.activity.gotoPaySuccess(this.response);
                        PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswpay", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
                        return;
                    } else {
                        // The mobile is shown as returned, without the masking used by codes 2 and
                        // 4, and mIsFastPaySms is cleared before switching to view 2.
                        this.activity.mVerifyMobileTxt.setText(this.response.optString("mobile"));
                        this.activity.mIsFastPaySms = false;
                        this.activity.displayViewIndex(2);
                        PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
                        return;
                    }
                case 2:
                    Logger.debug(NfcPayActivity.TAG, "---ID_FASTPAY_PREPAY call back---");
                    if ("0".equals(this.response.optString("send_flag"))) {
                        this.activity.gotoPaySuccess(this.response);
                        PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswpay", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
                        return;
                    }
                    String mobileNoHalf = "";
                    // The reply is kept in mBindedFastObj and its mobile in mVerifyMobile for view
                    // 2, with mIsFastPaySms set true for this path.
                    this.activity.mBindedFastObj = this.response;
                    this.activity.mVerifyMobile = this.activity.mBindedFastObj.optString("mobile");
                    if (this.activity.mVerifyMobile.length() == 11) {
                        mobileNoHalf = new StringBuilder(String.valueOf(this.activity.mVerifyMobile.substring(0, 3))).append("******").toString() + this.activity.mVerifyMobile.substring(9, 11);
                    }
                    this.activity.mVerifyMobileTxt.setText(mobileNoHalf);
                    this.activity.mIsFastPaySms = true;
                    this.activity.displayViewIndex(2);
                    PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
                    return;
                case 3:
                    Logger.debug(NfcPayActivity.TAG, "---ID_FASTPAY_EXCUTEPAY call back---");
                    this.activity.gotoPaySuccess(this.response);
                    PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.submitmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
                    return;
                case 4:
                    Logger.debug(NfcPayActivity.TAG, "---ID_YDT_PREPAY call back---");
                    if ("0".equals(this.response.optString("send_flag"))) {
                        this.activity.gotoPaySuccess(this.response);
                        PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswpay", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
                        return;
                    }
                    String mobile = "";
                    // Same flow as code 2, except the reply goes to mYdtPrePayObj and
                    // mIsFastPaySms is set false.
                    this.activity.mYdtPrePayObj = this.response;
                    this.activity.mVerifyMobile = this.activity.mYdtPrePayObj.optString("mobile");
                    if (this.activity.mVerifyMobile.length() == 11) {
                        mobile = new StringBuilder(String.valueOf(this.activity.mVerifyMobile.substring(0, 3))).append("******").toString() + this.activity.mVerifyMobile.substring(9, 11);
                    }
                    this.activity.mVerifyMobileTxt.setText(mobile);
                    this.activity.mIsFastPaySms = false;
                    this.activity.displayViewIndex(2);
                    PayStatReporter.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
                    return;
                case 5:
                    this.activity.handleExtraCallback();
                    return;
                case 18:
                    try {
                        // is_ivr_succ is added to the reply object itself before it is passed to
                        // gotoPaySuccess.
                        this.response.put("is_ivr_succ", true);
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    this.activity.gotoPaySuccess(this.response);
                    return;
                // Other codes, like any action other than PAY_GATE, do nothing.
                default:
            }
        }
    }
}
