/*
 * Runnable that applies successful command results to the pay-code activity, branching first on
 * the command name and then on the result code. For the QR pay command: 1 means opening succeeded,
 * so it saves the cid, shows the main code and brightens the screen; 2 means it closed, so it
 * clears the stored cert; 3 delivers a new token and pay types, which are persisted and may
 * trigger a code refresh; 5 decides between a card-binding prompt and password entry; 6 renders
 * and caches a new code. Balance result 6 and pay-gate result 0 copy account or order fields into
 * the activity. Pay-gate result 0 then opens the payment screen, and result 17 opens the success
 * screen.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import android.view.View;
import com.gardatec.android.qqplugin.command.BalanceCommand;
import com.gardatec.android.qqplugin.command.PayGateCommand;
import com.gardatec.android.qqplugin.command.QrPayCommand;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.PayCacheUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QrcodePayActivity$13
  implements Runnable
{
  final QrcodePayActivity activity;
  private final String cmd;
  private final int code;
  private final JSONObject data;

  QrcodePayActivity$13(QrcodePayActivity activity, String cmd, int code, JSONObject data)
  {
    this.activity = activity;
    this.cmd = cmd;
    this.code = code;
    this.data = data;
  }

  @Override
  public void run()
  {
    if (this.cmd.equals(QrPayCommand.NAME))
    {
      switch (this.code)
      {
      case 1:
        // The cid is verified and saved first, because the log call at the end of this case reads
        // activity.cid.
        this.activity.verifyCertAndSaveCid(this.data);
        this.activity.qrcodeMainLayout.setVisibility(View.VISIBLE);
        this.activity.rightMoreBtn.setVisibility(View.VISIBLE);
        this.activity.titleName.setText(ResourceUtil.getString(this.activity.mContext, "qb_tenpay_qrcode"));
        this.activity.qrcodeStartLayout.setVisibility(View.GONE);
        this.activity.authLayout.setVisibility(View.GONE);
        this.activity.numKeyboard.setVisibility(View.GONE);
        this.activity.sixPasswdEdt.setInputText("");
        this.activity.normalPasswdEdt.setText("");
        this.activity.addTraceData("show");
        // isRefresh is reset before the code is requested. Result 3 later passes it to
        // refreshPayCode.
        this.activity.isRefresh = false;
        this.activity.requestPayCode();
        this.activity.setBrightnessMode(0);
        // Brightness is only raised, never lowered. For example, a saved value of 120 is set to
        // 204, while a saved value of 230 is left unchanged.
        if (this.activity.savedBrightness < 204)
        {
          this.activity.brightnessToRestore = 204;
          if (this.activity.brightnessToRestore <= 255)
            this.activity.setScreenBrightness(this.activity.brightnessToRestore);
        }
        LogUtil.print("CFT", "isCertExist()" + CertUtil.getInstance(this.activity.mContext).isCertExist(this.activity.cid));
        break;
      case 2:
        CertUtil.getInstance(this.activity.mContext).clearCert(this.activity.cid);
        this.activity.showOkTips(this.activity.mContext, ResourceUtil.getText(this.activity.mContext, "qb_tenpay_qrcode_close_ok"), new QrcodePayActivity$13$1(this));
        break;
      case 3:
      {
        // Both refresh flags are cleared here, matching what the failure handler does for result
        // 3.
        this.activity.bindCardRefresh = false;
        this.activity.refreshRequested = false;
        this.activity.tokenMd5 = this.data.optString("token_md5");
        this.activity.mPayTypes = this.data.optString("pay_desc");
        this.activity.codePrefix = this.data.optString("code_prefix");
        // The token digest, pay types and code prefix are mirrored into per-user preferences, and
        // the stored bind-card refresh flag is reset to false.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("qb_tenpay_pay_" + this.activity.mUin, Context.MODE_PRIVATE).edit();
        editor.putBoolean("qrcode_bindcard_refresh", false);
        editor.putString("qrcode_pay_tokenmd5", this.activity.tokenMd5);
        editor.putString("qrcode_pay_types", this.activity.mPayTypes);
        editor.putString("qrcode_code_prefix", this.activity.codePrefix);
        editor.putInt("forbid_watch", this.data.optInt("forbid_watch"));
        editor.commit();
        // The token itself is stored through CertUtil under the cid, not in the preferences.
        CertUtil.getInstance(this.activity.mContext).saveToken(this.activity.cid, this.data.optString("token"));
        // The on-screen code is refreshed only while the static isActive flag is set. The pay-type
        // index is reset to -1 before updatePayTypeView runs.
        if (QrcodePayActivity.isActive)
        {
          this.activity.mPayTypeIndex = -1L;
          this.activity.updatePayTypeView();
          this.activity.refreshPayCode(true, this.activity.isRefresh);
        }
        break;
      }
      case 5:
      {
        int i = this.data.optInt("open_flag");
        int j = this.data.optInt("reason_type");
        // An open_flag of 0 with reason_type 1, 2 or 3 shows the card-binding prompt. Any other
        // reason with open_flag 0 does nothing. Any nonzero open_flag shows password
        // authentication.
        if (i == 0)
        {
          if ((j != 1) && (j != 2) && (j != 3))
            break;
          CustomDialogUtil.create(this.activity.mContext, 230, null, "为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息。", ResourceUtil.getString(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getString(this.activity.mContext, "qb_tenpay_qrcode_shiming_btn"), new QrcodePayActivity$13$2(this), new QrcodePayActivity$13$3(this)).show();
          this.activity.addTraceData("paycode.non-card.", "show");
          break;
        }
        this.activity.qrcodeStartLayout.setVisibility(View.GONE);
        this.activity.authLayout.setVisibility(View.VISIBLE);
        this.activity.selectLayout.setVisibility(View.GONE);
        this.activity.addTraceData("show");
        this.activity.titleName.setText(ResourceUtil.getString(this.activity.mContext, "qb_tenpay_qrcode_check"));
        // A pass_flag of "2" selects the six-box password input, which is focused and clicked, and
        // the next button is hidden. Any other value uses the normal field and runs a task 100 ms
        // later.
        if ("2".equals(this.activity.mPassFlag))
        {
          this.activity.normalPasswdEdt.setVisibility(View.GONE);
          this.activity.sixPasswdEdt.setVisibility(View.VISIBLE);
          this.activity.sixPasswdEdt.requestFocus();
          this.activity.sixPasswdEdt.performClick();
          this.activity.nextBtn.setVisibility(View.GONE);
          break;
        }
        this.activity.normalPasswdEdt.setVisibility(View.VISIBLE);
        this.activity.sixPasswdEdt.setVisibility(View.GONE);
        this.activity.normalPasswdEdt.requestFocus();
        this.activity.mHandler.postDelayed(new QrcodePayActivity$13$4(this), 100L);
        break;
      }
      case 6:
        this.activity.loadQrBitmap(this.data.optString("auth_code"));
        if (!QrcodePayActivity.cacheSaveDisabled)
        {
          // When expire_time is missing or 0, it is derived from reflush_time in seconds. For
          // example, reflush_time 60 at current time T ms gives an expire_time of T + 60000.
          if (this.data.optLong("expire_time") == 0L)
          {
            long l = this.data.optLong("reflush_time") * 1000L;
            try
            {
              this.data.put("expire_time", l + System.currentTimeMillis());
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }
          // The code data, including the computed expire_time, is cached per user. Nothing is
          // cached while cacheSaveDisabled is set.
          PayCacheUtil.save(this.activity.mContext, this.data, this.activity.mUin);
        }
        break;
      default:
        break;
      }
    }
    else if (BalanceCommand.NAME.equals(this.cmd))
    {
      switch (this.code)
      {
      case 6:
      {
        try
        {
            // mTimestamp holds server seconds minus local seconds. For example, a server time of
            // 1000100 with a local time of 1000000000 ms gives an offset of 100. A missing
            // time_stamp becomes "" and fails to parse.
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
        String str1 = this.data.optString("skey");
        // skey and trans_seq are replaced together, and only when skey is non-empty, so an empty
        // skey keeps the earlier session values.
        if (!TextUtils.isEmpty(str1))
        {
          this.activity.mTrans_seq_Wallet = this.data.optInt("trans_seq");
          this.activity.mSkey = str1;
        }
        this.activity.mPassFlag = this.data.optString("pass_flag");
        this.activity.mBlance = this.data.optString("balance");
        this.activity.mBanks = this.data.optJSONArray("bind_banks");
        String str2 = this.data.optString("domain_name");
        // The server address changes only when domain_name is present.
        if (!TextUtils.isEmpty(str2))
          this.activity.setServerAddr(str2);
        this.activity.checkCacheVersion();
        // pendingAuth is consumed after mPassFlag has been updated above, so the password input
        // chosen below uses the fresh flag.
        if (this.activity.pendingAuth)
        {
          this.activity.pendingAuth = false;
          this.activity.qrcodeStartLayout.setVisibility(View.GONE);
          this.activity.authLayout.setVisibility(View.VISIBLE);
          this.activity.selectLayout.setVisibility(View.GONE);
          this.activity.addTraceData("show");
          this.activity.titleName.setText(ResourceUtil.getString(this.activity.mContext, "qb_tenpay_qrcode_check"));
          if ("2".equals(this.activity.mPassFlag))
          {
            this.activity.normalPasswdEdt.setVisibility(View.GONE);
            this.activity.sixPasswdEdt.setVisibility(View.VISIBLE);
            this.activity.sixPasswdEdt.requestFocus();
            this.activity.sixPasswdEdt.performClick();
            this.activity.nextBtn.setVisibility(View.GONE);
          }
          else
          {
            this.activity.normalPasswdEdt.setVisibility(View.VISIBLE);
            this.activity.sixPasswdEdt.setVisibility(View.GONE);
            this.activity.normalPasswdEdt.requestFocus();
            this.activity.mHandler.postDelayed(new QrcodePayActivity$13$5(this), 100L);
          }
        }
        // With mQrPayType "0", the balance label gets the converted amount in parentheses.
        // initBalanceItem is called only when the balance is non-empty; otherwise the label shows
        // the bare text.
        if ("0".equals(this.activity.mQrPayType))
        {
          StringBuffer balanceLabel = new StringBuffer("余额");
          if (!TextUtils.isEmpty(this.activity.mBlance))
          {
            balanceLabel.append("(");
            balanceLabel.append(Utils.fenToYuan(this.activity.mBlance));
            balanceLabel.append("元)");
            this.activity.balanceText.setText(balanceLabel.toString());
            this.activity.initBalanceItem(balanceLabel.toString());
            break;
          }
          this.activity.balanceText.setText(balanceLabel.toString());
        }
        break;
      }
      default:
        break;
      }
    }
    else if (PayGateCommand.NAME.equals(this.cmd))
    {
      if (this.code == 0)
      {
        JSONObject json = this.data;
        try
        {
            // The server-clock offset is computed here in the same way as for the balance result.
            this.activity.mTimestamp = (Long.parseLong(this.data.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
        }
        catch (NumberFormatException e)
        {
            // keep the previous offset
        }
        this.activity.mBargainorName = json.optString("bargainor_true_name");
        this.activity.mGoodsName = json.optString("desc");
        this.activity.mCardID = json.optString("creditcard_id");
        this.activity.mTrueName = json.optString("purchaser_true_name");
        this.activity.mUserAttr = json.optInt("user_attr");
        this.activity.mCacheVer = json.optString("interf_cache_ver");
        this.activity.mUserCertType = json.optInt("cert_user");
        String str3 = json.optString("skey");
        if (!TextUtils.isEmpty(str3))
        {
          this.activity.mTrans_seq_Wallet = json.optInt("trans_seq");
          this.activity.mSkey = str3;
        }
        this.activity.mPromotionFee = json.optString("promotion_fee");
        this.activity.mPromotionFlag = json.optString("promotion_flag");
        // A promotion flag of "0" uses total_fee. Any other value, including an empty flag, uses
        // real_fee.
        if ("0".equals(this.activity.mPromotionFlag))
          this.activity.mTotalFee = json.optString("total_fee");
        else
          this.activity.mTotalFee = json.optString("real_fee");
        this.activity.mPromotionName = json.optString("promotion_name");
        this.activity.mPromotionType = json.optString("promotion_type");
        this.activity.mPromotionId = json.optString("promotion_id");
        this.activity.mSubscribeInfo = this.data.optString("service_info");
        this.activity.mServiceId = this.data.optString("service_id");
        // A promotion with a missing or negative fee cannot be paid
        int i;
        // For example, flag "1" with promotion_fee "-5" sets i to 1 and shows the error dialog.
        // Flag "1" with fee "300", or flag "0", sets i to 0 and opens PayActivity.
        if ((TextUtils.isEmpty(this.activity.mPromotionFlag)) || (!this.activity.mPromotionFlag.equals("1")) || ((!TextUtils.isEmpty(this.activity.mPromotionFee)) && (Double.parseDouble(this.activity.mPromotionFee) >= 0.0D)))
          i = 0;
        else
          i = 1;
        if (i != 0)
        {
          String str1 = ResourceUtil.getText(this.activity.mContext, "qb_tenpay_pay_bill_err");
          Bundle result = new Bundle();
          JSONObject error = new JSONObject();
          try
          {
            error.putOpt("err_msg", str1);
          }
          catch (Exception e)
          {
          }
          result.putString("retmsg", error.toString());
          CustomDialogUtil.create(this.activity.mContext, 230, null, str1, ResourceUtil.getString(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new QrcodePayActivity$13$6(this)).show();
        }
        else
        {
          try
          {
            // token_id is written into the JSON before it is serialized into the intent, and it is
            // also passed as its own extra.
            json.putOpt("token_id", this.activity.mTokenId);
            Intent intent = new Intent(this.activity.mContext, PayActivity.class);
            intent.putExtra("pay_gate", json.toString());
            intent.putExtra("token_id", this.activity.mTokenId);
            intent.putExtra("isInner", true);
            this.activity.startActivity(intent);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        // The domain update and cache-version check run after both the error path and the payment
        // path.
        String str2 = json.optString("domain_name");
        if (!TextUtils.isEmpty(str2))
          this.activity.setServerAddr(str2);
        this.activity.checkCacheVersion();
      }
      else if (this.code == 17)
      {
        try
        {
          // trans_id is copied to transaction_id before data is serialized into the success
          // intent.
          this.data.putOpt("transaction_id", this.data.optString("trans_id"));
          this.activity.mBargainorName = this.data.optString("sp_name");
          this.activity.mGoodsName = this.data.optString("desc");
          String str2 = this.data.optString("pay_type_desc");
          int j = this.data.optInt("bank_type");
          // The pay type prefers pay_type_desc. Without it, a bank_type of 0 uses the fixed
          // balance label, and any other bank_type uses bank_name.
          if (!TextUtils.isEmpty(str2))
            this.activity.mPayType = str2;
          else if (j == 0)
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
          // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing PaySuccessActivity
          // instance in the task.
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
