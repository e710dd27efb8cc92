/*
 * Routes one server response to PayActivity when run. PayUrlBuilderHolder responses of type 8 or 9
 * go straight to dispatchResult, while AnClassHolder responses switch on type. Type 0 copies the
 * pay-gate response into many activity fields, may redirect to PayGateActivity or
 * RealNameActivity, caches any returned skey, picks the fees and refreshes the view. Types 1 to 4
 * and 21 either dispatch the result or move to step 2 with the phone number shown. Unlisted types
 * and actions are ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import android.view.View;
import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AnClassHolder;
import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;
import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayResultCallback implements Runnable {
    /**
     * Package-visible because BillErrorDialogListener reaches the activity through this field.
     */
    final PayActivity activity;
    private String action;
    private int type;
    private JSONObject data;

    PayResultCallback(PayActivity payActivity, String action, int type, JSONObject data) {
        this.activity = payActivity;
        this.action = action;
        this.type = type;
        this.data = data;
    }

    @Override
    public final void run() {
        if (this.action.equals(PayUrlBuilderHolder.className) && this.type == 9) {
            this.activity.dispatchResult(this.data, this.action, this.type);
        } else if (this.action.equals(PayUrlBuilderHolder.className) && this.type == 8) {
            this.activity.dispatchResult(this.data, this.action, this.type);
        } else if (this.action.equals(AnClassHolder.className)) {
            switch (this.type) {
                case 0:
                    String str;
                    boolean z;
                    DebugLog.debug(PayActivity.TAG, "mWalletProgressDialog dismiss START");
                    // The progress dialog may be null, so it is dismissed only if present, before
                    // any view update.
                    if (this.activity.walletProgressDialog != null) {
                        this.activity.walletProgressDialog.dismiss();
                    }
                    // payGateObj is stored first; PayResultRetryRunnable and the fingerprint
                    // listeners later re-run tiggleCtPay with it.
                    this.activity.payGateObj = this.data;
                    // When trustpay_param is present, the whole response moves to PayGateActivity
                    // as a string extra and this activity finishes. None of the fields below are
                    // set.
                    if (this.activity.payGateObj.optJSONObject("trustpay_param") != null) {
                        Intent intent = new Intent(this.activity, PayGateActivity.class);
                        intent.putExtra("pay_gate", this.activity.payGateObj.toString());
                        this.activity.startActivity(intent);
                        this.activity.finish();
                        return;
                    }
                    // pfa_param is optional. A flag of 1 sets pfaFlag; a missing flag defaults to
                    // 0 and, like any other value, clears it. buyerUin is set whenever the object
                    // exists.
                    JSONObject optJSONObject = this.data.optJSONObject("pfa_param");
                    if (optJSONObject != null) {
                        PayActivity payActivity = this.activity;
                        if (optJSONObject.optInt("flag", 0) == 1) {
                            z = true;
                        } else {
                            z = false;
                        }
                        payActivity.pfaFlag = z;
                        this.activity.buyerUin = optJSONObject.optString("buyer_uin");
                        if (this.activity.pfaFlag) {
                            this.activity.showPos = optJSONObject.optInt("show_pos");
                            str = optJSONObject.optString("pfa_logo_id");
                            // show_pos is tested as a bit mask. For example, 6 (binary 110) & 4 =
                            // 4, so the icon shows and 13dp of bottom padding is added; 3 & 4 = 0
                            // skips both.
                            if ((this.activity.showPos & 4) == 4) {
                                this.activity.headerLayout.setPadding(0, 0, 0, Utils.dipToPx(this.activity.context, 13.0f));
                                this.activity.pfaIconView.setVisibility(View.VISIBLE);
                                BankImageUtil.getInstance(this.activity.context).setBankImage(str, this.activity.bankImageView);
                            }
                        }
                    }
                    // refreshInfo runs before isSucc is checked. Setting payStatus to -1 on
                    // failure also keeps the later payStatus == 2 real-name redirect from firing.
                    this.activity.refreshInfo(this.activity.payGateObj);
                    DebugLog.debug(PayActivity.TAG, "onblcallback isOpenWebank=" + this.activity.isOpenWebank);
                    if (this.activity.isOpenWebank) {
                        boolean isSucc = this.activity.isSucc();
                        DebugLog.debug(PayActivity.TAG, "onblcallback isSucc=" + isSucc);
                        if (!isSucc) {
                            this.activity.payStatus = -1;
                            this.activity.payStatusSub = -1;
                        }
                    }
                    this.activity.ctpayParam = this.activity.payGateObj.optJSONObject("ctpay_param");
                    this.activity.passFlag = this.activity.payGateObj.optString("pass_flag");
                    try {
                        // Offset in seconds between server and device. For example, time_stamp
                        // "1000" with a local time of 990500 ms gives 1000 - 990 = 10. A missing
                        // time_stamp reads as "", so parseLong throws and the old offset stays.
                        this.activity.serverTimeDiff = Long.parseLong(this.data.optString("time_stamp")) - (System.currentTimeMillis() / 1000);
                    } catch (NumberFormatException e) {
                        // keep the previous offset
                    }
                    this.activity.bargainorTrueName = this.activity.payGateObj.optString("bargainor_true_name");
                    this.activity.setBargainorId(this.activity.payGateObj.optString("bargainor_id"));
                    this.activity.transactionId = this.activity.payGateObj.optString("transaction_id");
                    this.activity.desc = this.activity.payGateObj.optString("desc");
                    this.activity.creditcardType = this.activity.payGateObj.optString("creditcard_type");
                    this.activity.creditcardId = this.activity.payGateObj.optString("creditcard_id");
                    this.activity.purchaserTrueName = this.activity.payGateObj.optString("purchaser_true_name");
                    this.activity.userAttr = this.activity.payGateObj.optInt("user_attr");
                    // A userAttrState of 3 is kept once reached; only other states are overwritten
                    // by the server's user_attr.
                    if (this.activity.userAttrState != 3) {
                        this.activity.userAttrState = this.activity.userAttr;
                    }
                    this.activity.interfCacheVer = this.activity.payGateObj.optString("interf_cache_ver");
                    this.activity.certUser = this.activity.payGateObj.optInt("cert_user");
                    this.activity.adDisplay = this.activity.payGateObj.optInt("ad_display");
                    this.activity.bargainorId = this.activity.payGateObj.optString("bargainor_id");
                    DebugLog.debug(PayActivity.TAG, "mPayGateObj mAdDisplay:" + this.activity.adDisplay);
                    // A returned skey is cached together with its trans_seq. Only a nonzero
                    // skey_expire sets an absolute expiry and saves it: 7200 gives now + 7,200,000
                    // ms, computed in long arithmetic. With skey_expire 0, skeyExpireTime is
                    // unchanged, and the request tasks use the cached skey only when that expiry
                    // is nonzero.
                    str = this.data.optString("skey");
                    if (!TextUtils.isEmpty(str)) {
                        this.activity.cachedSkey = str;
                        this.activity.transSeq = this.data.optInt("trans_seq");
                        int optInt = this.data.optInt("skey_expire");
                        if (optInt != 0) {
                            this.activity.skeyExpireTime = System.currentTimeMillis() + ((long) (optInt * 1000L));
                            DebugLog.error(PayActivity.TAG, "skeyexpire time is " + this.activity.skeyExpireTime);
                            this.activity.saveSkey(this.activity.skeyExpireTime, this.activity.cachedSkey, this.activity.transSeq);
                        }
                    }
                    this.activity.promotionFee = this.activity.payGateObj.optString("promotion_fee");
                    this.activity.discountType = this.activity.payGateObj.optString("discount_type");
                    this.activity.promotionFlag = this.activity.payGateObj.optString("promotion_flag");
                    this.activity.promotionName = this.activity.payGateObj.optString("promotion_name");
                    this.activity.promotionType = this.activity.payGateObj.optString("promotion_type");
                    this.activity.promotionId = this.activity.payGateObj.optString("promotion_id");
                    this.activity.promotionShow = this.activity.payGateObj.optString("promotion_show");
                    PayActivity payActivity2 = this.activity;
                    // discountApplied is true only when promotion_flag is "1", promotion_type is
                    // "1" and discount_type is "2"; a missing field reads as "" and makes it
                    // false.
                    if (TextUtils.isEmpty(this.activity.promotionFlag) || !this.activity.promotionFlag.equals("1") || TextUtils.isEmpty(this.activity.promotionType) || !this.activity.promotionType.equals("1") || TextUtils.isEmpty(this.activity.discountType) || !this.activity.discountType.equals("2")) {
                        z = false;
                    } else {
                        z = true;
                    }
                    payActivity2.discountApplied = z;
                    // A flag of "0" or an applied discount charges total_fee. Any other case,
                    // including an empty flag or flag "1" with discount_type "3", charges real_fee
                    // while totalFee still shows total_fee.
                    if ("0".equals(this.activity.promotionFlag)) {
                        this.activity.payFee = this.activity.payGateObj.optString("total_fee");
                        this.activity.totalFee = this.activity.payGateObj.optString("total_fee");
                    } else if (this.activity.discountApplied) {
                        this.activity.payFee = this.activity.payGateObj.optString("total_fee");
                        this.activity.totalFee = this.activity.payGateObj.optString("total_fee");
                    } else {
                        this.activity.totalFee = this.activity.payGateObj.optString("total_fee");
                        this.activity.payFee = this.activity.payGateObj.optString("real_fee");
                    }
                    // With promotion_flag "1", an empty promotion_fee or one below zero (for
                    // example "-1") shows the bill-error dialog, while "0" passes. The rest of
                    // this branch keeps running while the dialog is up, and its OK ends the
                    // activity with result -1.
                    if (!TextUtils.isEmpty(this.activity.promotionFlag) && this.activity.promotionFlag.equals("1") && (TextUtils.isEmpty(this.activity.promotionFee) || !(Double.parseDouble(this.activity.promotionFee) >= 0.0d))) {
                        String string = this.activity.getString(R.string.qb_tenpay_pay_bill_err);
                        Bundle bundle = new Bundle();
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.putOpt("err_msg", string);
                        } catch (Exception e) {
                        }
                        bundle.putString("retmsg", jSONObject.toString());
                        QUIProxy.createCustomDialog(this.activity.context, 230, null, string, this.activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new BillErrorDialogListener(this, bundle));
                    }
                    // The domain is replaced only when the response names one.
                    str = this.activity.payGateObj.optString("domain_name");
                    if (!TextUtils.isEmpty(str)) {
                        this.activity.setDomain(str);
                    }
                    this.activity.refreshPayView();
                    // When notifyCaller is set, the caller is told with code -300 and an empty
                    // bundle after the view is refreshed.
                    if (this.activity.notifyCaller) {
                        this.activity.resultReceiver.send(-300, new Bundle());
                    }
                    // payStatus 2 hands the token and trustpayOpenFlag to RealNameActivity and
                    // finishes this screen, so tiggleCtPay and the ad fetch below are skipped.
                    if (this.activity.payStatus == 2) {
                        Intent intent2 = new Intent(this.activity, RealNameActivity.class);
                        intent2.putExtra("token_id", this.activity.tokenId);
                        intent2.putExtra("trustpay_open_flag", this.activity.trustpayOpenFlag);
                        this.activity.startActivity(intent2);
                        this.activity.finish();
                        return;
                    }
                    // If not blocked, tiggleCtPay gets the raw response. With ad_display 1 the
                    // wallet ad is then requested, telling it whether bind_banks exists and
                    // whether balance is above 0.
                    if (!this.activity.isBlocked()) {
                        this.activity.tiggleCtPay(this.data);
                        if (this.activity.adDisplay == 1) {
                            JSONArray optJSONArray = this.activity.payGateObj.optJSONArray("bind_banks");
                            int optInt2 = this.activity.payGateObj.optInt("balance");
                            PayActivity payActivity3 = this.activity;
                            payActivity3.getWalletAd(optJSONArray != null, optInt2 > 0);
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    DebugLog.debug(PayActivity.TAG, "---ID_BALANCE_PAY call back---");
                    // Each pay step from here on first hands its response to BindReporter with the
                    // current session values and server time offset.
                    BindReporter.report(this.data, this.activity.context, this.activity.uin, this.activity.skey, this.activity.skeyType, this.activity.payChannel, this.activity.serverTimeDiff);
                    // send_flag "1" means a code step follows. The full, unmasked mobile value is
                    // shown, needSmsCode stays false and the page moves to step 2. Any other flag
                    // dispatches the result at once.
                    if ("1".equals(this.data.optString("send_flag"))) {
                        String optString = this.data.optString("mobile");
                        this.activity.sendTipView.setText(this.activity.getString(R.string.qb_tenpay_send_to_phone) + optString);
                        this.activity.needSmsCode = false;
                        this.activity.setStep(2);
                        TenpayReporter.buildReportWide(this.activity.uin, this.activity.getReportType(), "extra.delaymonitor.pswmsg", this.activity.tokenId, this.activity.payFee, this.activity.comeFrom, this.activity.channel, 0, this.activity.notifyCaller, this.activity.resultReceiver);
                        return;
                    } else {
                        this.activity.dispatchResult(this.data, this.action, this.type);
                        TenpayReporter.buildReportWide(this.activity.uin, this.activity.getReportType(), "extra.delaymonitor.pswpay", this.activity.tokenId, this.activity.payFee, this.activity.comeFrom, this.activity.channel, 0, this.activity.notifyCaller, this.activity.resultReceiver);
                        return;
                    }
                case 2:
                    DebugLog.debug(PayActivity.TAG, "---ID_FASTPAY_PREPAY call back---");
                    BindReporter.report(this.data, this.activity.context, this.activity.uin, this.activity.skey, this.activity.skeyType, this.activity.payChannel, this.activity.serverTimeDiff);
                    // send_flag "0" finishes at once. Any other value keeps the response in
                    // fastPayJson for the next step and shows the masked number.
                    if ("0".equals(this.data.optString("send_flag"))) {
                        this.activity.dispatchResult(this.data, this.action, this.type);
                        TenpayReporter.buildReportWide(this.activity.uin, this.activity.getReportType(), "extra.delaymonitor.pswpay", this.activity.tokenId, this.activity.payFee, this.activity.comeFrom, this.activity.channel, 0, this.activity.notifyCaller, this.activity.resultReceiver);
                        return;
                    }
                    this.activity.fastPayJson = this.data;
                    str = this.activity.fastPayJson.optString("mobile");
                    this.activity.mobileNumber = str;
                    String str2 = "";
                    // Only 11-character numbers are masked, for example "13812345678" becomes
                    // "138*****78". Any other length shows just the prefix text with nothing
                    // appended.
                    if (str.length() == 11) {
                        String str3 = str.substring(0, 3) + "*****";
                        str2 = str3 + str.substring(9, 11);
                    }
                    this.activity.sendTipView.setText(this.activity.getString(R.string.qb_tenpay_send_to_phone) + str2);
                    // Of the prepay branches here, only this one sets needSmsCode to true.
                    this.activity.needSmsCode = true;
                    this.activity.setStep(2);
                    TenpayReporter.buildReportWide(this.activity.uin, this.activity.getReportType(), "extra.delaymonitor.pswmsg", this.activity.tokenId, this.activity.payFee, this.activity.comeFrom, this.activity.channel, 0, this.activity.notifyCaller, this.activity.resultReceiver);
                    return;
                case 3:
                    DebugLog.debug(PayActivity.TAG, "---ID_FASTPAY_EXCUTEPAY call back---");
                    BindReporter.report(this.data, this.activity.context, this.activity.uin, this.activity.skey, this.activity.skeyType, this.activity.payChannel, this.activity.serverTimeDiff);
                    // Execute-pay responses are always dispatched, with no send_flag check.
                    this.activity.dispatchResult(this.data, this.action, this.type);
                    TenpayReporter.buildReportWide(this.activity.uin, this.activity.getReportType(), "extra.delaymonitor.submitmsg", this.activity.tokenId, this.activity.payFee, this.activity.comeFrom, this.activity.channel, 0, this.activity.notifyCaller, this.activity.resultReceiver);
                    return;
                case 4:
                    DebugLog.debug(PayActivity.TAG, "---ID_YDT_PREPAY call back---");
                    BindReporter.report(this.data, this.activity.context, this.activity.uin, this.activity.skey, this.activity.skeyType, this.activity.payChannel, this.activity.serverTimeDiff);
                    // Same flow as case 2, except the response is kept in ydtPayJson and
                    // needSmsCode is false.
                    if ("0".equals(this.data.optString("send_flag"))) {
                        this.activity.dispatchResult(this.data, this.action, this.type);
                        TenpayReporter.buildReportWide(this.activity.uin, this.activity.getReportType(), "extra.delaymonitor.pswpay", this.activity.tokenId, this.activity.payFee, this.activity.comeFrom, this.activity.channel, 0, this.activity.notifyCaller, this.activity.resultReceiver);
                        return;
                    }
                    this.activity.ydtPayJson = this.data;
                    str = this.activity.ydtPayJson.optString("mobile");
                    this.activity.mobileNumber = str;
                    str2 = "";
                    if (str.length() == 11) {
                        String str3 = str.substring(0, 3) + "*****";
                        str2 = str3 + str.substring(9, 11);
                    }
                    this.activity.sendTipView.setText(this.activity.getString(R.string.qb_tenpay_send_to_phone) + str2);
                    this.activity.needSmsCode = false;
                    this.activity.setStep(2);
                    TenpayReporter.buildReportWide(this.activity.uin, this.activity.getReportType(), "extra.delaymonitor.pswmsg", this.activity.tokenId, this.activity.payFee, this.activity.comeFrom, this.activity.channel, 0, this.activity.notifyCaller, this.activity.resultReceiver);
                    return;
                case 5:
                    this.activity.showPasswordManagePage();
                    return;
                case 18:
                    try {
                        // is_ivr_succ is added before dispatching; if put throws, the result is
                        // still dispatched without it.
                        this.data.put("is_ivr_succ", true);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    this.activity.dispatchResult(this.data, this.action, this.type);
                    return;
                case 21:
                    this.activity.ctpayJson = this.data;
                    // send_flag "0" sets the pay-type label and starts CT pay directly. Otherwise
                    // the masked number is shown and the page moves to step 2, with no delay
                    // report.
                    if ("0".equals(this.activity.ctpayJson.optString("send_flag"))) {
                        this.activity.payTypeText = this.activity.getString(R.string.qb_tenpay_pay_by_ctpay);
                        this.activity.startCtPay();
                        return;
                    }
                    str = this.data.optString("mobile");
                    this.activity.mobileNumber = str;
                    str2 = "";
                    if (str.length() == 11) {
                        String str3 = str.substring(0, 3) + "*****";
                        str2 = str3 + str.substring(9, 11);
                    }
                    this.activity.sendTipView.setText(this.activity.getString(R.string.qb_tenpay_send_to_phone) + str2);
                    this.activity.needSmsCode = false;
                    this.activity.setStep(2);
                    return;
                case 22:
                    // The uin is reported before the result is dispatched.
                    Utils.reportUin(this.activity, this.activity.uin);
                    this.activity.dispatchResult(this.data, this.action, this.type);
                    return;
                default:
                    return;
            }
        }
    }
}
