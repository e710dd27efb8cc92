package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.tencent.mobileqq.R;

import com.gardatec.android.qqplugin.request.PayRequestBuilder2Holder;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class QrcodePayActivity$4$1
  implements Runnable
{
  final QrcodePayActivity$4 receiver;
  final String action;
  final String type;
  final JSONObject extraData;

  QrcodePayActivity$4$1(QrcodePayActivity$4 receiver, String action, String type, JSONObject extraData)
  {
    this.receiver = receiver;
    this.action = action;
    this.type = type;
    this.extraData = extraData;
  }

  public void run()
  {
    if (this.receiver.activity.ViewState == 1)
    {
      if (("1".equals(this.action)) && (this.receiver.activity.isActive) && ("qrcode_trans".equals(this.type)))
        this.receiver.activity.updateUserView(this.extraData);
    }
    else if (this.receiver.activity.mPayCodeLayout.getVisibility() == View.VISIBLE)
    {
      if ("1".equals(this.action))
      {
        if (this.receiver.activity.isActive)
        {
          if ("success".equals(this.type))
          {
            try
            {
              JSONObject localJSONObject2 = new JSONObject();
              localJSONObject2.put("uin", this.receiver.activity.mUin);
              localJSONObject2.put("trans_id", this.extraData.optString("trans_id"));
              localJSONObject2.put("bank_type", this.extraData.optString("bank_type"));
              String str6 = this.extraData.optString("attach");
              if (!TextUtils.isEmpty(str6))
                localJSONObject2.put("attach", Uri.encode(str6));
              if (TextUtils.isEmpty(this.receiver.activity.mSkey))
              {
                localJSONObject2.putOpt("skey", this.receiver.activity.mQqSkey);
                localJSONObject2.putOpt("skey_type", this.receiver.activity.mQqSkeyType);
              }
              else
              {
                localJSONObject2.putOpt("skey", this.receiver.activity.mSkey);
                localJSONObject2.putOpt("skey_type", "0");
                localJSONObject2.putOpt("trans_seq", this.receiver.activity.mTrans_seq_Wallet);
              }
              // the session key is kept out of the log
              JSONObject localJSONObject4 = new JSONObject(localJSONObject2.toString());
              localJSONObject4.remove("skey");
              Logger.logInfo(this.receiver.activity.TAG, "req=" + localJSONObject4.toString());
              this.receiver.activity.sendActivityRequest(17, localJSONObject2, PayRequestBuilder2Holder.className);
            }
            catch (JSONException localJSONException2)
            {
              localJSONException2.printStackTrace();
            }
          }
          else if ("h5".equals(this.type))
          {
            Intent localIntent = new Intent();
            localIntent.setClassName(this.receiver.activity.getOutActivity(), "com.tencent.mobileqq.activity.QQBrowserActivity");
            localIntent.putExtra("url", this.extraData.optString("url"));
            localIntent.putExtra("startOpenPageTime", System.currentTimeMillis());
            localIntent.putExtra("hide_operation_bar", true);
            localIntent.putExtra("hide_more_button", true);
            this.receiver.activity.getOutActivity().startActivityForResult(localIntent, -1);
          }
        }
      }
      else if ("2".equals(this.action))
      {
        if (this.receiver.activity.isActive)
        {
          if ("normal_pay".equals(this.type))
          {
            try
            {
              JSONObject localJSONObject3 = new JSONObject();
              localJSONObject3.put("uin", this.receiver.activity.mUin);
              this.receiver.activity.mTokenId = this.extraData.optString("token_id");
              localJSONObject3.put("token_id", this.receiver.activity.mTokenId);
              if (TextUtils.isEmpty(this.receiver.activity.mSkey))
              {
                localJSONObject3.putOpt("skey", this.receiver.activity.mQqSkey);
                localJSONObject3.putOpt("skey_type", this.receiver.activity.mQqSkeyType);
              }
              else
              {
                localJSONObject3.putOpt("skey", this.receiver.activity.mSkey);
                localJSONObject3.putOpt("skey_type", "0");
                localJSONObject3.putOpt("trans_seq", this.receiver.activity.mTrans_seq_Wallet);
              }
              localJSONObject3.put("come_from", this.receiver.activity.mComeFrom);
              localJSONObject3.put("app_info", this.receiver.activity.mAppInfo);
              this.receiver.activity.sendActivityRequest(0, localJSONObject3, PayRequestBuilder2Holder.className);
            }
            catch (JSONException localJSONException1)
            {
              localJSONException1.printStackTrace();
            }
          }
          else
          {
            CustomDialogUtil.createDialog(this.receiver.activity.mContext, 230, null, this.extraData.optString("msg"), 0, R.string.qb_tenpay_dialog_ok, new QrcodePayActivity$4$1$1(this), null).show();
            this.receiver.activity.addTraceData("paycode.error.", "show");
          }
        }
      }
      else if ("3".equals(this.action))
      {
        if ("update_cert".equals(this.type))
        {
          CustomDialogUtil.createDialog(this.receiver.activity.mContext, 230, null, "您需要重新开通付款码", R.string.qb_tenpay_btn_cancel, R.string.qb_tenpay_qrcode_reopen, new QrcodePayActivity$4$1$2(this), new QrcodePayActivity$4$1$3(this)).show();
        }
        else if ("update_authcode".equals(this.type))
        {
          this.receiver.activity.mBarcodeImage.setBackgroundDrawable(null);
          this.receiver.activity.mRotatedBarcodeImage.setBackgroundDrawable(null);
          this.receiver.activity.mCodeText1.setText("");
          this.receiver.activity.mCodeText2.setText("");
          this.receiver.activity.mCodeText3.setText("");
          this.receiver.activity.mCodeText4.setText("");
          this.receiver.activity.mCodeText5.setText("");
          this.receiver.activity.mQrcodeImage.setBackgroundDrawable(null);
          this.receiver.activity.mLargeQrcodeImage.setBackgroundDrawable(null);
          CustomDialogUtil.createDialog(this.receiver.activity.mContext, 230, null, "您的付款码已过期", R.string.qb_tenpay_btn_cancel, R.string.qb_tenpay_qrcode_regen, new QrcodePayActivity$4$1$4(this), new QrcodePayActivity$4$1$5(this)).show();
        }
      }
    }
  }
}
