/*
 * Handles a successful response on the UI side, dispatching on action and request id. The cash
 * request 8 goes straight to gotoPaySuccess. For the wallet action, request 0 loads the pay-gate
 * JSON into activity fields and then opens a confirm screen, starts bank binding or shows the pay
 * gate. Requests 1, 2 and 4 either finish the payment or switch to view index 2 for mobile
 * verification, depending on send_flag. Requests 3 and 18 go to gotoPaySuccess, request 5 is
 * delegated, and other ids do nothing. Fields written in request 0, such as mTotalFee and
 * mPassFlag, are also read by the error handling in PayActivity$13.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PayActivity$14
  implements Runnable
{
  final PayActivity activity;
  private final String action;
  private final int requestId;
  private final JSONObject result;

  PayActivity$14(PayActivity activity, String action, int requestId, JSONObject result)
  {
    this.activity = activity;
    this.action = action;
    this.requestId = requestId;
    this.result = result;
  }

  @Override
  public void run()
  {
    if ((this.action.equals(CashActions.ACTION)) && (this.requestId == 8))
    {
      this.activity.gotoPaySuccess(this.result, this.action, this.requestId);
      return;
    }
    // Only request 0 has the wallet progress dialog, and it is dismissed before the switch, so it
    // is closed on every request 0 path, including the early finishes.
    if ((this.action.equals(ActivityCallback.ACTION)) && (this.requestId == 0))
    {
      Logger.debug("CFT", "mWalletProgressDialog dismiss START");
      if (this.activity.mWalletProgressDialog != null)
        this.activity.mWalletProgressDialog.dismiss();
    }
    if (this.action.equals(ActivityCallback.ACTION))
    {
      switch (this.requestId)
      {
      case 0:
      {
        // The response object itself becomes mPayGateObj, so the token_id put below also modifies
        // this.result, which is later passed to showPayGate.
        this.activity.mPayGateObj = this.result;
        // A trustpay_param object sends the whole pay-gate JSON to ConfirmTransactionActivity and
        // finishes; nothing else in this case runs.
        if (this.activity.mPayGateObj.optJSONObject("trustpay_param") != null)
        {
          Intent confirmIntent = new Intent(this.activity, ConfirmTransactionActivity.class);
          confirmIntent.putExtra("pay_gate", this.activity.mPayGateObj.toString());
          this.activity.startActivity(confirmIntent);
          this.activity.finish();
          break;
        }
        PayActivity.readCtPayParam(this.activity, this.activity.mPayGateObj);
        Logger.debug("CFT", "onblcallback isOpenWebank=" + this.activity.isOpenWebank);
        if (this.activity.isOpenWebank)
        {
          // If selectWebankPayType fails, both selection indexes are reset to -1, clearing any
          // preselected type and bank.
          boolean isSucc = PayActivity.selectWebankPayType(this.activity, this.result);
          Logger.debug("CFT", "onblcallback isSucc=" + isSucc);
          if (!isSucc)
          {
            this.activity.mSelectedPayType = -1;
            this.activity.mSelectedPayBankIndex = -1;
          }
        }
        this.activity.mPassFlag = this.activity.mPayGateObj.optString("pass_flag");
        try
        {
          this.activity.mPayGateObj.put("token_id", this.activity.mTokenId);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        // server time offset in seconds
        try
        {
            // For example, a time_stamp of 1000 with a local clock of 995 s gives 5; a missing or
            // non-numeric value throws and is skipped.
            this.activity.mTimestamp = (Long.parseLong(this.result.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
        }
        catch (NumberFormatException e)
        {
            // keep the previous offset
        }
        this.activity.mBargainorName = this.activity.mPayGateObj.optString("bargainor_true_name");
        this.activity.checkBargainorId(this.activity.mPayGateObj.optString("bargainor_id"));
        this.activity.mGoodsName = this.activity.mPayGateObj.optString("desc");
        this.activity.mCardType = this.activity.mPayGateObj.optString("creditcard_type");
        this.activity.mCardID = this.activity.mPayGateObj.optString("creditcard_id");
        this.activity.mTrueName = this.activity.mPayGateObj.optString("purchaser_true_name");
        this.activity.mUserAttr = this.activity.mPayGateObj.optInt("user_attr");
        // A mUserAttrType of 3 is kept; any other value is overwritten with user_attr.
        if (this.activity.mUserAttrType != 3)
          this.activity.mUserAttrType = this.activity.mUserAttr;
        this.activity.mCacheVer = this.activity.mPayGateObj.optString("interf_cache_ver");
        this.activity.mUserCertType = this.activity.mPayGateObj.optInt("cert_user");
        this.activity.mAdDisplay = this.activity.mPayGateObj.optInt("ad_display");
        ((PayActivity)this.activity).mBargainorId = this.activity.mPayGateObj.optString("bargainor_id");
        Logger.debug("CFT", "mPayGateObj mAdDisplay:" + this.activity.mAdDisplay);
        String skey = this.result.optString("skey");
        if (!TextUtils.isEmpty(skey))
        {
          this.activity.mSkey = skey;
          this.activity.mTrans_seq_Wallet = this.result.optInt("trans_seq");
          int skeyExpire = this.result.optInt("skey_expire");
          if (skeyExpire != 0)
          {
            this.activity.mSkeyExpireTime = (System.currentTimeMillis() + skeyExpire * 1000L);
            Logger.info(PayActivity.TAG, "skeyexpire time is " + this.activity.mSkeyExpireTime);
            this.activity.saveDefaultSkey(this.activity.mSkeyExpireTime, this.activity.mSkey, this.activity.mTrans_seq_Wallet);
          }
        }
        this.activity.mPromotionFee = this.activity.mPayGateObj.optString("promotion_fee");
        this.activity.mDiscountType = this.activity.mPayGateObj.optString("discount_type");
        this.activity.mPromotionFlag = this.activity.mPayGateObj.optString("promotion_flag");
        this.activity.mPromotionName = this.activity.mPayGateObj.optString("promotion_name");
        this.activity.mPromotionType = this.activity.mPayGateObj.optString("promotion_type");
        this.activity.mPromotionId = this.activity.mPayGateObj.optString("promotion_id");
        this.activity.mPromotionShowTxt = this.activity.mPayGateObj.optString("promotion_show");
        // True only when promotion_flag is "1", promotion_type is "1" and discount_type is "2".
        this.activity.mIsRandomCut = ((!TextUtils.isEmpty(this.activity.mPromotionFlag)) && (this.activity.mPromotionFlag.equals("1")) && (!TextUtils.isEmpty(this.activity.mPromotionType)) && (this.activity.mPromotionType.equals("1")) && (!TextUtils.isEmpty(this.activity.mDiscountType)) && (this.activity.mDiscountType.equals("2")));
        // Flag "0" or a random cut charges total_fee. Any other promotion charges real_fee and
        // keeps total_fee as the original; for example, total 10.00 and real 8.00 charge 8.00.
        if ("0".equals(this.activity.mPromotionFlag))
        {
          this.activity.mTotalFee = this.activity.mPayGateObj.optString("total_fee");
          this.activity.mOriginalTotal = this.activity.mPayGateObj.optString("total_fee");
        }
        else if (this.activity.mIsRandomCut)
        {
          this.activity.mTotalFee = this.activity.mPayGateObj.optString("total_fee");
          this.activity.mOriginalTotal = this.activity.mPayGateObj.optString("total_fee");
        }
        else
        {
          this.activity.mOriginalTotal = this.activity.mPayGateObj.optString("total_fee");
          this.activity.mTotalFee = this.activity.mPayGateObj.optString("real_fee");
        }
        // a promotion without a valid non-negative fee is an error
        if ((!TextUtils.isEmpty(this.activity.mPromotionFlag)) && (this.activity.mPromotionFlag.equals("1")) && ((TextUtils.isEmpty(this.activity.mPromotionFee)) || (!(Double.parseDouble(this.activity.mPromotionFee) >= 0.0D))))
        {
          // The negated >= also rejects NaN, and an empty promotion_fee with flag "1" triggers
          // this too. The case does not break here, so the rest of request 0 still runs after the
          // dialog is shown.
          String errMsg = ResourceUtil.getMessage(this.activity.mContext, ResourceIds.promotionFeeErrorMessage);
          Bundle bundle = new Bundle();
          JSONObject errObj = new JSONObject();
          try
          {
            errObj.putOpt("err_msg", errMsg);
          }
          catch (Exception e)
          {
          }
          bundle.putString("retmsg", errObj.toString());
          // The single button's listener, PayActivity$14$1, sends -1 with this bundle and finishes
          // the activity.
          DialogUtil.createSingleButtonDialog(this.activity.mContext, 230, null, errMsg, ResourceUtil.getString(this.activity.mContext, ResourceIds.promotionFeeErrorButton), 0, null, new PayActivity$14$1(this, bundle)).show();
        }
        String domainName = this.activity.mPayGateObj.optString("domain_name");
        // An empty domain_name keeps the current server address.
        if (!TextUtils.isEmpty(domainName))
          this.activity.setServerAddr(domainName);
        this.activity.checkCacheVersion();
        // When mIsMidas is set, mCallbackReceiver is sent code -300 with an empty bundle.
        if (this.activity.mIsMidas)
          this.activity.mCallbackReceiver.send(-300, new Bundle());
        // Pay type 2 hands off to BindBankActivity with the token and trustpay flag and finishes,
        // so the pay gate is never shown.
        if (this.activity.mSelectedPayType == 2)
        {
          Intent bindIntent = new Intent(this.activity, BindBankActivity.class);
          bindIntent.putExtra("token_id", this.activity.mTokenId);
          bindIntent.putExtra("trustpay_open_flag", this.activity.mTrustpayOpenFlag);
          this.activity.startActivity(bindIntent);
          this.activity.finish();
          break;
        }
        // The pay gate is shown only when neither isPayGateIntercepted nor mSkipPayGate holds.
        if ((!this.activity.isPayGateIntercepted()) && (!this.activity.mSkipPayGate))
          this.activity.showPayGate(this.result);
        break;
      }
      case 1:
        Logger.debug(PayActivity.TAG, "---ID_BALANCE_PAY call back---");
        // A send_flag of "1" switches to view index 2 with the mobile shown unmasked; any other
        // value goes to gotoPaySuccess.
        if ("1".equals(this.result.optString("send_flag")))
        {
          String mobile = this.result.optString("mobile");
          this.activity.mVerifyMobileTxt.setText(mobile);
          this.activity.mIsFastPay = false;
          this.activity.displayViewIndex(2);
          ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
          break;
        }
        this.activity.gotoPaySuccess(this.result, this.action, this.requestId);
        ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswpay", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
        break;
      case 2:
      {
        Logger.debug(PayActivity.TAG, "---ID_FASTPAY_PREPAY call back---");
        // The test is inverted from request 1: only "0" finishes the payment, and any other
        // send_flag leads to verification with a masked mobile and mIsFastPay set to true.
        if ("0".equals(this.result.optString("send_flag")))
        {
          this.activity.gotoPaySuccess(this.result, this.action, this.requestId);
          ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswpay", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
          break;
        }
        this.activity.mBindedFastObj = this.result;
        String mobile = this.activity.mBindedFastObj.optString("mobile");
        this.activity.mVerifyMobile = mobile;
        String maskedMobile = "";
        // An 11-character mobile ABCDEFGHIJK shows as ABC******JK; any other length shows nothing.
        if (mobile.length() == 11)
          maskedMobile = mobile.substring(0, 3) + "******" + mobile.substring(9, 11);
        this.activity.mVerifyMobileTxt.setText(maskedMobile);
        this.activity.mIsFastPay = true;
        this.activity.displayViewIndex(2);
        ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
        break;
      }
      case 3:
        Logger.debug(PayActivity.TAG, "---ID_FASTPAY_EXCUTEPAY call back---");
        this.activity.gotoPaySuccess(this.result, this.action, this.requestId);
        ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.submitmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
        break;
      case 4:
      {
        Logger.debug(PayActivity.TAG, "---ID_YDT_PREPAY call back---");
        if ("0".equals(this.result.optString("send_flag")))
        {
          this.activity.gotoPaySuccess(this.result, this.action, this.requestId);
          ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswpay", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
          break;
        }
        // Same flow as request 2, except that the result is kept in mYdtPrePayObj and mIsFastPay
        // is false.
        this.activity.mYdtPrePayObj = this.result;
        String mobile = this.activity.mYdtPrePayObj.optString("mobile");
        this.activity.mVerifyMobile = mobile;
        String maskedMobile = "";
        if (mobile.length() == 11)
          maskedMobile = mobile.substring(0, 3) + "******" + mobile.substring(9, 11);
        this.activity.mVerifyMobileTxt.setText(maskedMobile);
        this.activity.mIsFastPay = false;
        this.activity.displayViewIndex(2);
        ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "extra.delaymonitor.pswmsg", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, 0, this.activity.mIsMidas, this.activity.mCallbackReceiver);
        break;
      }
      case 5:
        this.activity.handleRequestFiveCallback(this.result);
        break;
      case 18:
        try
        {
          // A failed put is only logged, and gotoPaySuccess still runs without the flag.
          this.result.put("is_ivr_succ", true);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        this.activity.gotoPaySuccess(this.result, this.action, this.requestId);
        break;
      default:
        break;
      }
    }
  }
}
