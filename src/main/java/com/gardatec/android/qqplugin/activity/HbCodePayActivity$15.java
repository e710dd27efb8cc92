/*
 * Handles one reply to a request by first picking a branch from which request holder sent it
 * (event) and then from a command code (cmd). The chosen branch copies fields of the reply JSON
 * into the activity and switches its layouts. Certificate replies can show the pay-code screen,
 * clear the stored certificate, install a new token, or lead to the password step that opens the
 * pay code. First-stage pay replies cache order and account data. Second-stage pay replies launch
 * either the payment screen or the success screen. Fields written here, such as mPassFlag, mSkey,
 * mTokenId's companions and mTimestamp, are read later by other callbacks such as $4$1, so each
 * reply overwrites what those later steps see.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.View;
import com.gardatec.android.qqplugin.request.PayRequestBuilder2Holder;
import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import com.gardatec.android.qqplugin.request.CertRequestHandlerHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ResIds;
import com.gardatec.android.qqplugin.util.ResUtil;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

class HbCodePayActivity$15
  implements Runnable
{
  final HbCodePayActivity activity;
  /**
   * Class name of the request holder that produced the reply, compared against each holder's
   * className to pick a branch.
   */
  private final String event;
  /**
   * Command code within that holder, selecting which reply this is.
   */
  private final int cmd;
  /**
   * Reply JSON; some branches add keys to it (token_id, transaction_id) before passing it on.
   */
  private final JSONObject data;

  HbCodePayActivity$15(HbCodePayActivity activity, String event, int cmd, JSONObject data)
  {
    this.activity = activity;
    this.event = event;
    this.cmd = cmd;
    this.data = data;
  }

  @Override
  public void run()
  {
    if (this.event.equals(CertRequestHandlerHolder.className))
    {
      switch (this.cmd)
      {
      // The certificate id arrived, so the cert is set up and the pay-code screen is shown with
      // the guide, password step and keyboard hidden. Both password inputs are emptied and a first
      // pay code is requested with isRefresh reset to false.
      case 1:
      {
        this.activity.saveCidAndInitCert(this.data);
        this.activity.payCodeLayout.setVisibility(View.VISIBLE);
        this.activity.menuButton.setVisibility(View.VISIBLE);
        this.activity.titleText.setText(ResUtil.getStringId(this.activity.mContext, ResIds.payCodeTitle));
        this.activity.guideLayout.setVisibility(View.GONE);
        this.activity.turnOnPwdLayout.setVisibility(View.GONE);
        this.activity.keyboardWindow.setVisibility(View.GONE);
        this.activity.sixPasswdEdit.setInputText("");
        this.activity.payPasswdEdit.setText("");
        this.activity.addTraceData("show");
        this.activity.isRefresh = false;
        this.activity.requestPayCode();
        this.activity.setBrightnessMode(0);
        // nextCodeSeq is codeSeq plus one, and refreshCodeSeq runs only while that stays below
        // 256. For example, codeSeq 254 gives 255 and refreshes, while codeSeq 255 gives 256 and
        // skips the refresh.
        this.activity.nextCodeSeq = (this.activity.codeSeq + 1);
        if (this.activity.nextCodeSeq < 256)
          this.activity.refreshCodeSeq();
        // Diagnostic log only, reporting whether a certificate is stored for the current cid.
        LogUtil.log("CFT", "isCertExist()" + CertUtil.getInstance(this.activity.mContext).isCertExist(this.activity.cid));
        break;
      }
      case 2:
        // Removes the certificate stored for cid before the tip is shown; the tip's listener
        // receives this runnable.
        CertUtil.getInstance(this.activity.mContext).clearCert(this.activity.cid);
        this.activity.showOkTips(this.activity.mContext, ResUtil.getString(this.activity.mContext, ResIds.certClearedTip), new HbCodePayActivity$15$1(this));
        break;
      case 3:
      {
        // Token reply: the update flags are cleared, and token md5, pay types and code prefix are
        // kept both on the activity and in the per-uin preference file. commit() writes
        // synchronously, so the values are stored before the certificate is installed.
        this.activity.needUpdateCert = false;
        this.activity.needUpdateToken = false;
        this.activity.tokenMd5 = this.data.optString("token_md5");
        this.activity.mPayTypes = this.data.optString("pay_desc");
        this.activity.codePrefix = this.data.optString("code_prefix");
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("qb_tenpay_pay_" + this.activity.mUin, Context.MODE_PRIVATE).edit();
        editor.putBoolean("qrcode_bindcard_refresh", false);
        editor.putString("qrcode_pay_tokenmd5", this.activity.tokenMd5);
        editor.putString("qrcode_pay_types", this.activity.mPayTypes);
        editor.putString("qrcode_code_prefix", this.activity.codePrefix);
        editor.commit();
        CertUtil.getInstance(this.activity.mContext).installCert(this.activity.cid, this.data.optString("token"));
        // The cert is installed even when the activity is not active; the pay type index is reset
        // to -1 and the view and code are redrawn only while the static isActive flag is set.
        if (HbCodePayActivity.isActive)
        {
          this.activity.mPayTypeIndex = -1L;
          this.activity.updatePayTypeView();
          this.activity.showPayCode(true, this.activity.isRefresh);
        }
        break;
      }
      case 5:
      {
        // optInt returns 0 for a missing key, so a reply without open_flag takes the not-open path
        // below.
        int i = this.data.optInt("open_flag");
        int j = this.data.optInt("reason_type");
        if (i == 0)
        {
          // With open_flag 0, only reason types 1, 2 and 3 show the add-bank-card dialog; any
          // other reason leaves the screen unchanged.
          if ((j == 1) || (j == 2) || (j == 3))
          {
            DialogUtil.createDialog(this.activity.mContext, 230, null, "为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息。", ResUtil.getStringId(this.activity.mContext, ResIds.cancelText), ResUtil.getStringId(this.activity.mContext, ResIds.addCardText), new HbCodePayActivity$15$2(this), new HbCodePayActivity$15$3(this)).show();
            this.activity.addTraceData("paycode.non-card.", "show");
          }
          break;
        }
        // Opening is allowed, so the password step replaces the guide and the title changes to the
        // turn-on text.
        this.activity.guideLayout.setVisibility(View.GONE);
        this.activity.turnOnPwdLayout.setVisibility(View.VISIBLE);
        this.activity.addTraceData("show");
        this.activity.titleText.setText(ResUtil.getStringId(this.activity.mContext, ResIds.turnOnTitle));
        // mPassFlag "2" selects the six-digit input, which is focused and clicked. The next button
        // is hidden because $3$1 enables and clicks it itself once six digits are in. Any other
        // flag uses the free-text field, with a follow-up task posted 100 ms later.
        if ("2".equals(this.activity.mPassFlag))
        {
          this.activity.payPasswdEdit.setVisibility(View.GONE);
          this.activity.sixPasswdEdit.setVisibility(View.VISIBLE);
          this.activity.sixPasswdEdit.requestFocus();
          this.activity.sixPasswdEdit.performClick();
          this.activity.nextButton.setVisibility(View.GONE);
          break;
        }
        this.activity.payPasswdEdit.setVisibility(View.VISIBLE);
        this.activity.sixPasswdEdit.setVisibility(View.GONE);
        this.activity.payPasswdEdit.requestFocus();
        this.activity.mHandler.postDelayed(new HbCodePayActivity$15$4(this), 100L);
        break;
      }
      default:
        break;
      }
    }
    else if (PayRequestBuilderHolder.className.equals(this.event))
    {
      switch (this.cmd)
      {
      case 6:
      {
        // offset between server time and local time, in seconds
        try
        {
            // Example: a time_stamp of "1000100" with local time at 1000000 s gives mTimestamp
            // 100. A missing key gives "", so parseLong throws and the catch keeps the old value.
            this.activity.mTimestamp = (Long.parseLong(this.data.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
        }
        catch (NumberFormatException e)
        {
            // keep the previous offset
        }
        this.activity.mBargainorName = this.data.optString("bargainor_true_name");
        this.activity.mGoodsName = this.data.optString("desc");
        this.activity.mTotalFee = this.data.optString("total_fee");
        this.activity.mCardID = this.data.optString("creditcard_id");
        this.activity.mTrueName = this.data.optString("purchaser_true_name");
        this.activity.mUserAttr = this.data.optInt("user_attr");
        this.activity.mCacheVer = this.data.optString("interf_cache_ver");
        this.activity.mUserCertType = this.data.optInt("cert_user");
        String skey = this.data.optString("skey");
        // The session key and its trans_seq are replaced only when skey is non-empty, so a reply
        // without one keeps the previous pair.
        if (!TextUtils.isEmpty(skey))
        {
          this.activity.mTrans_seq_Wallet = this.data.optInt("trans_seq");
          this.activity.mSkey = skey;
        }
        this.activity.mPassFlag = this.data.optString("pass_flag");
        this.activity.mBlance = this.data.optString("balance");
        this.activity.mBanks = this.data.optJSONArray("bind_banks");
        String domainName = this.data.optString("domain_name");
        // The server address changes only when the reply names a domain.
        if (!TextUtils.isEmpty(domainName))
          this.activity.setServerAddr(domainName);
        // Runs after mCacheVer has been updated from this reply.
        this.activity.checkCacheVersion();
        // realNameDone is a one-shot flag cleared here, so this reply shows the password step
        // once, with the same layout choice as case 5.
        if (this.activity.realNameDone)
        {
          this.activity.realNameDone = false;
          this.activity.guideLayout.setVisibility(View.GONE);
          this.activity.turnOnPwdLayout.setVisibility(View.VISIBLE);
          this.activity.addTraceData("show");
          this.activity.titleText.setText(ResUtil.getStringId(this.activity.mContext, ResIds.turnOnTitle));
          if ("2".equals(this.activity.mPassFlag))
          {
            this.activity.payPasswdEdit.setVisibility(View.GONE);
            this.activity.sixPasswdEdit.setVisibility(View.VISIBLE);
            this.activity.sixPasswdEdit.requestFocus();
            this.activity.sixPasswdEdit.performClick();
            this.activity.nextButton.setVisibility(View.GONE);
            break;
          }
          this.activity.payPasswdEdit.setVisibility(View.VISIBLE);
          this.activity.sixPasswdEdit.setVisibility(View.GONE);
          this.activity.payPasswdEdit.requestFocus();
          this.activity.mHandler.postDelayed(new HbCodePayActivity$15$5(this), 100L);
        }
        break;
      }
      default:
        break;
      }
    }
    else if (PayRequestBuilder2Holder.className.equals(this.event))
    {
      if (this.cmd == 0)
      {
        // payGate is the same object as data, so the token_id added below also changes the reply
        // itself.
        JSONObject payGate = this.data;
        try
        {
            this.activity.mTimestamp = (Long.parseLong(this.data.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
        }
        catch (NumberFormatException e)
        {
            // keep the previous offset
        }
        this.activity.mBargainorName = payGate.optString("bargainor_true_name");
        this.activity.mGoodsName = payGate.optString("desc");
        this.activity.mCardID = payGate.optString("creditcard_id");
        this.activity.mTrueName = payGate.optString("purchaser_true_name");
        this.activity.mUserAttr = payGate.optInt("user_attr");
        this.activity.mCacheVer = payGate.optString("interf_cache_ver");
        this.activity.mUserCertType = payGate.optInt("cert_user");
        String skey = payGate.optString("skey");
        if (!TextUtils.isEmpty(skey))
        {
          this.activity.mTrans_seq_Wallet = payGate.optInt("trans_seq");
          this.activity.mSkey = skey;
        }
        this.activity.mPromotionFee = payGate.optString("promotion_fee");
        this.activity.mPromotionFlag = payGate.optString("promotion_flag");
        // Flag "0" uses total_fee; any other value, including "" when the key is missing, uses
        // real_fee. For example, flag "1" with total_fee "10.00" and real_fee "8.00" stores
        // "8.00".
        if ("0".equals(this.activity.mPromotionFlag))
          this.activity.mTotalFee = payGate.optString("total_fee");
        else
          this.activity.mTotalFee = payGate.optString("real_fee");
        this.activity.mPromotionName = payGate.optString("promotion_name");
        this.activity.mPromotionType = payGate.optString("promotion_type");
        this.activity.mPromotionId = payGate.optString("promotion_id");
        this.activity.mSubscribeInfo = this.data.optString("service_info");
        this.activity.mServiceId = this.data.optString("service_id");
        this.activity.mAdDisplay = this.data.optInt("ad_display");
        this.activity.mBargainorId = payGate.optString("bargainor_id");
        // A flag of "1" requires promotion_fee to be present and at least 0. For example, "-1" or
        // an empty fee shows the error dialog instead of opening the payment screen.
        if ((!TextUtils.isEmpty(this.activity.mPromotionFlag)) && (this.activity.mPromotionFlag.equals("1")))
        {
          // a promotion without a valid, non-negative fee is rejected
          boolean bool = false;
          if ((TextUtils.isEmpty(this.activity.mPromotionFee)) || (Double.parseDouble(this.activity.mPromotionFee) < 0.0D))
            bool = true;
          if (bool)
          {
            String errorMsg = ResUtil.getString(this.activity.mContext, ResIds.promotionErrorMsg);
            Bundle result = new Bundle();
            JSONObject error = new JSONObject();
            try
            {
              error.putOpt("err_msg", errorMsg);
            }
            catch (Exception e)
            {
            }
            result.putString("retmsg", error.toString());
            // Error dialog with only a confirm button; its listener receives this runnable.
            DialogUtil.createDialog(this.activity.mContext, 230, null, errorMsg, ResUtil.getStringId(this.activity.mContext, ResIds.confirmText), 0, null, new HbCodePayActivity$15$6(this)).show();
          }
          else
          {
            try
            {
              // The payment screen gets the full reply plus the activity's token id, both inside
              // the JSON and as a separate extra, with isInner true. Any exception is printed and
              // the screen is not opened.
              payGate.putOpt("token_id", this.activity.mTokenId);
              Intent intent = new Intent(this.activity.mContext, PayActivity.class);
              intent.putExtra("pay_gate", payGate.toString());
              intent.putExtra("token_id", this.activity.mTokenId);
              intent.putExtra("isInner", true);
              this.activity.startActivity(intent);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
        else
        {
          try
          {
            // Same launch as the valid-promotion branch, used whenever the promotion flag is not
            // "1".
            payGate.putOpt("token_id", this.activity.mTokenId);
            Intent intent = new Intent(this.activity.mContext, PayActivity.class);
            intent.putExtra("pay_gate", payGate.toString());
            intent.putExtra("token_id", this.activity.mTokenId);
            intent.putExtra("isInner", true);
            this.activity.startActivity(intent);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        // Runs after either branch above, including after the promotion error dialog.
        String domainName = payGate.optString("domain_name");
        if (!TextUtils.isEmpty(domainName))
          this.activity.setServerAddr(domainName);
        this.activity.checkCacheVersion();
      }
      else if (this.cmd == 17)
      {
        try
        {
          // Payment result, fetched by the request 17 that $4$1 sends after a "success" broadcast.
          // trans_id is copied to transaction_id inside the reply passed to the success screen.
          this.data.putOpt("transaction_id", this.data.optString("trans_id"));
          this.activity.mBargainorName = this.data.optString("sp_name");
          this.activity.mGoodsName = this.data.optString("desc");
          // bank_type 0 uses a fixed balance label; any other value uses the bank name from the
          // reply.
          if (this.data.optInt("bank_type") == 0)
            this.activity.mPayType = "财付通余额";
          else
            this.activity.mPayType = this.data.optString("bank_name");
          this.activity.mTotalFee = this.data.optString("total_fee");
          this.activity.mPromotionFee = this.data.optString("promotion_fee");
          this.activity.mPromotionFlag = this.data.optString("promotion_flag");
          this.activity.mPromotionType = this.data.optString("promotion_type");
          this.activity.mSubscribeInfo = this.data.optString("service_info");
          this.activity.mServiceId = this.data.optString("service_id");
          Intent intent = new Intent(this.activity.mContext, PaySuccessActivity.class);
          // CLEAR_TOP removes activities above an existing PaySuccessActivity in the task instead
          // of stacking a second copy.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("real_total", this.data.optString("total_fee_a57"));
          intent.putExtra("success", this.data.toString());
          intent.putExtra("process_flag", this.activity.getProcessType());
          this.activity.startActivity(intent);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
