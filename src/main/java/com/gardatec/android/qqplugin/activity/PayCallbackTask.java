/*
 * Applies one server response to PayActivity3, choosing the handling by action name and code. A
 * cash action with code 8 goes straight to handleCallback. Card actions branch on the code to
 * forward the result, switch to the second step, close the page, or, for code 0, unpack the
 * pay-gate object. Unpacking fills the activity's fields, sets the fees and session key, and then
 * decides whether to reset the password, show a result, or leave the page open. It reads and
 * writes many activity fields and views, so it must run on the thread that owns those views.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCallbackTask implements Runnable
{
    PayActivity3 payActivity;
    private final String action;
    private final int actionCode;
    private final JSONObject response;

    PayCallbackTask(PayActivity3 payActivity, String action, int actionCode, JSONObject response)
    {
        this.payActivity = payActivity;
        this.action = action;
        this.actionCode = actionCode;
        this.response = response;
    }

    @Override
    public final void run()
    {
        // Only this action and code pair bypasses the card switch; a cash action with any other
        // code does nothing here.
        if (action.equals(CashActions.ACTION)&& (actionCode == 8))
        payActivity.handleCallback(response, action, actionCode);
        else
        {
            // The wallet progress dialog is closed before code 0 unpacks the pay gate; the null
            // check covers the case where no dialog exists.
            if (action.equals(CardActions.ACTION) && (actionCode == 0))
            {
                Object[] dismissLog = {"mWalletProgressDialog dismiss START"};
                if (payActivity.walletProgressDialog != null)
                {
                    payActivity.walletProgressDialog.dismiss();
                }
            }

            // Card codes without a case below, such as 6 or 7, pass through the switch and do
            // nothing.
            if (action.equals(CardActions.ACTION)){
                switch (actionCode)
                {
                case 18:
                    try
                    {
                        // The flag is added to the same JSONObject that handleCallback receives
                        // next. If put fails, the trace is printed and the callback still runs.
                        response.put("is_ivr_succ", true);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    payActivity.handleCallback(response, action, actionCode);
                    break;
                case 1:
                    String balancePayTag = PayActivity3.TAG;
                    Object[] balancePayLog = { "---ID_BALANCE_PAY call back---" };
                    // optString returns an empty string for a missing key, so a response without
                    // send_flag takes the else branch and goes to handleCallback.
                    if ("1".equals(response.optString("send_flag")))
                    {
                        String mobile = response.optString("mobile");
                        // In this branch the mobile number is shown unmasked, unlike codes 2 and
                        // 4. useSmsCode is false and setStep(2) switches the page to its second
                        // step.
                        payActivity.mobileEdit.setText(mobile);
                        payActivity.useSmsCode = false;
                        payActivity.setStep(2);
                        // The report key records which path was taken: "pswmsg" when the second
                        // step is shown, "pswpay" when the response is forwarded.
                        TenpayReporter.addUploadDataWithDelay(payActivity.uin, payActivity.getReportCode(), "extra.delaymonitor.pswmsg", payActivity.reportSource, payActivity.payFee, payActivity.reportChannel, payActivity.reportExtra, 0, payActivity.needsResultCallback, payActivity.resultReceiver);
                    }
                    else
                    {
                        payActivity.handleCallback(response, action, actionCode);
                        TenpayReporter.addUploadDataWithDelay(payActivity.uin, payActivity.getReportCode(), "extra.delaymonitor.pswpay", payActivity.reportSource, payActivity.payFee, payActivity.reportChannel, payActivity.reportExtra, 0, payActivity.needsResultCallback, payActivity.resultReceiver);
                    }
                    break;
                case 2:
                    String fastPayTag = PayActivity3.TAG;
                    Object[] fastPayLog = { "---ID_FASTPAY_PREPAY call back---" };
                    // The test is inverted here: only "0" forwards the result. Any other value,
                    // including a missing flag, leads to the second step.
                    if ("0".equals(response.optString("send_flag")))
                    {
                        payActivity.handleCallback(response, action, actionCode);
                        TenpayReporter.addUploadDataWithDelay(payActivity.uin, payActivity.getReportCode(), "extra.delaymonitor.pswpay", payActivity.reportSource, payActivity.payFee, payActivity.reportChannel, payActivity.reportExtra, 0, payActivity.needsResultCallback, payActivity.resultReceiver);
                    }
                    else
                    {
                        // The raw response and raw mobile number are kept on the activity, while
                        // the text field shows only a masked copy.
                        payActivity.fastPayResponse = response;
                        payActivity.mobileNumber = payActivity.fastPayResponse.optString("mobile");
                        String mobile = payActivity.mobileNumber;
                        String maskedMobile = "";
                        // Only 11-character numbers are masked, keeping the first three and last
                        // two characters, so 12345678901 becomes 123******01. Any other length,
                        // including a missing number, leaves the field empty.
                        if (mobile.length() == 11){
                            String mobilePrefix = mobile.substring(0, 3) + "******";
                            maskedMobile = mobilePrefix + mobile.substring(9, 11);
                        }
                        payActivity.mobileEdit.setText(maskedMobile);
                        // This path sets useSmsCode to true; the code 4 path sets it to false.
                        payActivity.useSmsCode = true;
                        payActivity.setStep(2);
                        TenpayReporter.addUploadDataWithDelay(payActivity.uin, payActivity.getReportCode(), "extra.delaymonitor.pswmsg", payActivity.reportSource, payActivity.payFee, payActivity.reportChannel, payActivity.reportExtra, 0, payActivity.needsResultCallback, payActivity.resultReceiver);

                    }
                    break;
                case 3:
                    String executePayTag = PayActivity3.TAG;
                    Object[] executePayLog = { "---ID_FASTPAY_EXCUTEPAY call back---" };
                    // Code 3 always forwards the result and reports "submitmsg", whatever
                    // send_flag holds.
                    payActivity.handleCallback(response, action, actionCode);
                    TenpayReporter.addUploadDataWithDelay(payActivity.uin, payActivity.getReportCode(), "extra.delaymonitor.submitmsg", payActivity.reportSource, payActivity.payFee, payActivity.reportChannel, payActivity.reportExtra, 0, payActivity.needsResultCallback, payActivity.resultReceiver);
                    break;
                case 4:
                    String ydtPayTag = PayActivity3.TAG;
                    Object[] ydtPayLog = { "---ID_YDT_PREPAY call back---" };
                    if ("0".equals(response.optString("send_flag")))
                    {
                        payActivity.handleCallback(response, action, actionCode);
                        TenpayReporter.addUploadDataWithDelay(payActivity.uin, payActivity.getReportCode(), "extra.delaymonitor.pswpay", payActivity.reportSource, payActivity.payFee, payActivity.reportChannel, payActivity.reportExtra, 0, payActivity.needsResultCallback, payActivity.resultReceiver);
                    }
                    else
                    {
                        // Same flow as code 2, except the response is stored as ydtPayResponse and
                        // useSmsCode is set to false.
                        payActivity.ydtPayResponse = response;
                        payActivity.mobileNumber = payActivity.ydtPayResponse.optString("mobile");
                        String mobile = payActivity.mobileNumber;
                        String maskedMobile = "";
                        if (mobile.length() == 11){
                            String mobilePrefix = mobile.substring(0, 3) + "******";
                            maskedMobile = mobilePrefix + mobile.substring(9, 11);
                        }
                        payActivity.mobileEdit.setText(maskedMobile);
                        payActivity.useSmsCode = false;
                        payActivity.setStep(2);
                        TenpayReporter.addUploadDataWithDelay(payActivity.uin, payActivity.getReportCode(), "extra.delaymonitor.pswmsg", payActivity.reportSource, payActivity.payFee, payActivity.reportChannel, payActivity.reportExtra, 0, payActivity.needsResultCallback, payActivity.resultReceiver);

                    }
                    break;
                case 0:
                    // payGateObj is the same object as response, so the token_id put below also
                    // appears in response when showPayResult later receives it.
                    payActivity.payGateObj = response;
                    // When a trustpay_param object is present, the whole pay gate is passed as a
                    // string extra to ThirdAppPayActivity and this page closes. None of the field
                    // unpacking below runs in that case.
                    if (payActivity.payGateObj.optJSONObject("trustpay_param") != null)
                    {
                        Intent intent = new Intent(payActivity, ThirdAppPayActivity.class);
                        intent.putExtra("pay_gate", payActivity.payGateObj.toString());
                        payActivity.startActivity(intent);
                        payActivity.finish();
                    }
                    else
                    {
                        payActivity.handlePayGate(payActivity.payGateObj);
                        Object[] webankLog = { "onblcallback isOpenWebank=" + payActivity.openWebank };
                        // When openWebank is set and the check fails, both flow states become -1.
                        // This also keeps the flowState == 2 branch at the end from starting the
                        // password reset.
                        if (payActivity.openWebank)
                        {
                            boolean webankSuccess = payActivity.isWebankSuccess();
                            Object[] webankResultLog = { "onblcallback isSucc=" + webankSuccess };
                            if (!webankSuccess)
                            {
                                payActivity.flowState = -1;
                                payActivity.flowSubState = -1;
                            }
                        }
                        payActivity.passFlag = payActivity.payGateObj.optString("pass_flag");
                        try
                        {
                            // The token is stored in the pay gate under token_id; a JSONException
                            // is only printed and processing continues.
                            payActivity.payGateObj.put("token_id", payActivity.tokenId);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        String timeStamp = response.optString("time_stamp");
                        if (!TextUtils.isEmpty(timeStamp))
                        {
                            // timeOffset is server time minus device time, in seconds. A
                            // time_stamp of 1000 read while the device clock shows 998 seconds
                            // gives 2.
                            payActivity.timeOffset = (Long.parseLong(timeStamp) - System.currentTimeMillis() / 1000L);
                        }
                        payActivity.bargainorTrueName = payActivity.payGateObj.optString("bargainor_true_name");
                        payActivity.updateBargainorId(payActivity.payGateObj.optString("bargainor_id"));
                        payActivity.payDesc = payActivity.payGateObj.optString("desc");
                        payActivity.creditcardType = payActivity.payGateObj.optString("creditcard_type");
                        payActivity.creditcardId = payActivity.payGateObj.optString("creditcard_id");
                        payActivity.purchaserTrueName = payActivity.payGateObj.optString("purchaser_true_name");
                        payActivity.userAttr= payActivity.payGateObj.optInt("user_attr");
                        // A userAttrMode of 3 is kept once set; any other mode is replaced by the
                        // new user_attr.
                        if (payActivity.userAttrMode != 3){
                            payActivity.userAttrMode = payActivity.userAttr;
                        }
                        payActivity.interfCacheVer = payActivity.payGateObj.optString("interf_cache_ver");
                        payActivity.certUser = payActivity.payGateObj.optInt("cert_user");
                        payActivity.adDisplay = payActivity.payGateObj.optInt("ad_display");
                        // bargainorId is assigned here directly, after updateBargainorId has
                        // already been given the same value.
                        payActivity.bargainorId = payActivity.payGateObj.optString("bargainor_id");
                        Object[] adDisplayLog = { "mPayGateObj mAdDisplay:" + payActivity.adDisplay};
                        String skey = response.optString("skey");
                        // Session key fields change only when the response carries a non-empty
                        // skey; otherwise the previous skey and trans_seq stay.
                        if (!TextUtils.isEmpty(skey))
                        {
                            payActivity.skey = skey;
                            payActivity.transSeq = response.optInt("trans_seq");
                            int skeyExpire = response.optInt("skey_expire");
                            if (skeyExpire != 0)
                            {
                                // Multiplying by 1000L widens to long before the product, so large
                                // second counts do not overflow int. An skey_expire of 7200 gives
                                // now plus 7,200,000 ms. A value of zero leaves the expiry time
                                // unchanged and schedules nothing.
                                payActivity.skeyExpireTime = (System.currentTimeMillis() + skeyExpire * 1000L);
                                String skeyTag = PayActivity3.TAG;
                                Object[] skeyLog = { "skeyexpire time is " + payActivity.skeyExpireTime };
                                payActivity.scheduleSkeyExpire(payActivity.skeyExpireTime, payActivity.skey, payActivity.transSeq);
                            }
                        }
                        payActivity.promotionFee = payActivity.payGateObj.optString("promotion_fee");
                        payActivity.discountType = payActivity.payGateObj.optString("discount_type");
                        payActivity.promotionFlag = payActivity.payGateObj.optString("promotion_flag");
                        payActivity.promotionName = payActivity.payGateObj.optString("promotion_name");
                        payActivity.promotionType = payActivity.payGateObj.optString("promotion_type");
                        payActivity.promotionId = payActivity.payGateObj.optString("promotion_id");
                        payActivity.promotionShow = payActivity.payGateObj.optString("promotion_show");
                        // promotionDiscount is true only when promotion_flag, promotion_type and
                        // discount_type are exactly "1", "1" and "2".
                        payActivity.promotionDiscount = ((!TextUtils.isEmpty(payActivity.promotionFlag)) && (payActivity.promotionFlag.equals("1")) && (!TextUtils.isEmpty(payActivity.promotionType)) && (payActivity.promotionType.equals("1")) && (!TextUtils.isEmpty(payActivity.discountType)) && (payActivity.discountType.equals("2")));

                        // A flag of "0" or a discount promotion charges total_fee. Every other
                        // case, including an empty flag, charges real_fee, while totalFee still
                        // takes total_fee.
                        if ("0".equals(payActivity.promotionFlag)){
                            payActivity.payFee = payActivity.payGateObj.optString("total_fee");
                            payActivity.totalFee = payActivity.payGateObj.optString("total_fee");
                        }
                        else if (payActivity.promotionDiscount){
                            payActivity.payFee = payActivity.payGateObj.optString("total_fee");
                            payActivity.totalFee = payActivity.payGateObj.optString("total_fee");
                        }
                        else{
                            payActivity.totalFee = payActivity.payGateObj.optString("total_fee");
                            payActivity.payFee = payActivity.payGateObj.optString("real_fee");
                        }
                        // A flagged promotion without a valid, non-negative fee is reported as an error
                        if ((!TextUtils.isEmpty(payActivity.promotionFlag)) && (payActivity.promotionFlag.equals("1"))
                                && ((TextUtils.isEmpty(payActivity.promotionFee)) || !(Double.parseDouble(payActivity.promotionFee) >= 0)))
                        {
                            String errorMessage = ResourceIds.getString2(payActivity.context, StringRes.code312);
                            Bundle bundle = new Bundle();
                            JSONObject errorJson = new JSONObject();
                            try
                            {
                                errorJson.putOpt("err_msg", errorMessage);
                            }
                            catch (Exception e)
                            {
                            }
                            bundle.putString("retmsg", errorJson.toString());
                            // show() does not block, so the steps below still run after the dialog
                            // appears. The bundle holds a JSON object with err_msg under retmsg
                            // for the dialog's listener.
                            DialogFactory.createAlertDialog(payActivity.context, null, errorMessage, ResourceIds.getStringId(StringRes.code184), 0, null, new ErrorDialogListener2(this, bundle)).show();
                        }

                        String domainName = payActivity.payGateObj.optString("domain_name");
                        if (!TextUtils.isEmpty(domainName))
                        {
                            payActivity.openDomain(domainName);
                        }
                        payActivity.updatePayView();
                        if (payActivity.needsResultCallback)
                        {
                            // The result receiver gets -300 with an empty bundle after the pay
                            // view has been updated.
                            payActivity.resultReceiver.send(-300, new Bundle());
                        }
                        // In flow state 2, the reset-password screen receives the token and
                        // trustpay flag and replaces this page. Otherwise a result is shown only
                        // when the pay code is not ready and no face step is pending.
                        if (payActivity.flowState == 2)
                        {
                            Intent resetIntent = new Intent(payActivity, ResetPassActivity.class);
                            resetIntent.putExtra("token_id", payActivity.tokenId);
                            resetIntent.putExtra("trustpay_open_flag", payActivity.trustpayOpenFlag);
                            payActivity.startActivity(resetIntent);
                            payActivity.finish();
                        } else if ((!payActivity.isPayCodeReady()) && (!payActivity.pendingFace))
                        {
                            payActivity.showPayResult(response);
                        }
                    }
                    break;
                case 5:
                    // Code 5 closes the pay page without reading the response.
                    payActivity.closePayPage();
                }

            }
        }
    }
}
