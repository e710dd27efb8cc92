/*
 * Handles one pushed payment-code message on the activity's handler thread. It picks a branch from
 * the activity's view state, the action code and the extend type. In view state 1 it only updates
 * the user view for a qrcode_trans push. Otherwise it acts only while the pay-code layout is
 * visible: it sends a request after a successful payment, opens a browser page for h5, sends a
 * request for normal_pay, or shows an error, reopen or expired dialog. Both request builders read
 * the activity's uin, session keys and wallet sequence, so those fields must be set before a push
 * arrives.
 */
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
  /**
   * The receiver gives access to the activity. Action comes from the top-level message, while type
   * and extraData come from its extend object.
   */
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
    // View state 1 wins over everything else, so none of the branches below run in that state,
    // even when the pay-code layout is visible.
    if (this.receiver.activity.ViewState == 1)
    {
      // All three conditions must hold, so for example action "2" in view state 1 is silently
      // ignored.
      if (("1".equals(this.action)) && (this.receiver.activity.isActive) && ("qrcode_trans".equals(this.type)))
        this.receiver.activity.updateUserView(this.extraData);
    }
    else if (this.receiver.activity.mPayCodeLayout.getVisibility() == View.VISIBLE)
    {
      // Pushes are handled only while the pay-code layout is showing, so a hidden layout drops
      // actions 1, 2 and 3 alike.
      if ("1".equals(this.action))
      {
        if (this.receiver.activity.isActive)
        {
          if ("success".equals(this.type))
          {
            try
            {
              // Keys missing from extraData become empty strings through optString instead of
              // failing.
              JSONObject params = new JSONObject();
              params.put("uin", this.receiver.activity.mUin);
              params.put("trans_id", this.extraData.optString("trans_id"));
              params.put("bank_type", this.extraData.optString("bank_type"));
              String attach = this.extraData.optString("attach");
              // Attach is URL-encoded only when present, so an absent or empty attach leaves the
              // key out of the request.
              if (!TextUtils.isEmpty(attach))
                params.put("attach", Uri.encode(attach));
              // An empty wallet key falls back to the QQ key and its own type. A wallet key is
              // instead sent with type "0" plus the wallet transaction sequence, which the
              // fallback leaves out.
              if (TextUtils.isEmpty(this.receiver.activity.mSkey))
              {
                params.putOpt("skey", this.receiver.activity.mQqSkey);
                params.putOpt("skey_type", this.receiver.activity.mQqSkeyType);
              }
              else
              {
                params.putOpt("skey", this.receiver.activity.mSkey);
                params.putOpt("skey_type", "0");
                params.putOpt("trans_seq", this.receiver.activity.mTrans_seq_Wallet);
              }
              // the session key is kept out of the log
              JSONObject logParams = new JSONObject(params.toString());
              logParams.remove("skey");
              Logger.logInfo(this.receiver.activity.TAG, "req=" + logParams.toString());
              // The success push uses request code 17 and normal_pay below uses 0, and both go
              // through the same builder class name.
              this.receiver.activity.sendActivityRequest(17, params, PayRequestBuilder2Holder.className);
            }
            catch (JSONException e)
            {
              // A JSON failure is only printed, so no request is sent and the user sees nothing.
              e.printStackTrace();
            }
          }
          else if ("h5".equals(this.type))
          {
            Intent intent = new Intent();
            // The browser is started by class name from the host's outer activity, with the URL
            // from the push and its operation bar and more button hidden.
            intent.setClassName(this.receiver.activity.getOutActivity(), "com.tencent.mobileqq.activity.QQBrowserActivity");
            intent.putExtra("url", this.extraData.optString("url"));
            intent.putExtra("startOpenPageTime", System.currentTimeMillis());
            intent.putExtra("hide_operation_bar", true);
            intent.putExtra("hide_more_button", true);
            // A negative request code makes this behave like a plain start, with no result
            // delivered back.
            this.receiver.activity.getOutActivity().startActivityForResult(intent, -1);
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
              JSONObject params = new JSONObject();
              params.put("uin", this.receiver.activity.mUin);
              // The token is stored on the activity before the request goes out, so later code
              // reads the same mTokenId that was sent.
              this.receiver.activity.mTokenId = this.extraData.optString("token_id");
              params.put("token_id", this.receiver.activity.mTokenId);
              if (TextUtils.isEmpty(this.receiver.activity.mSkey))
              {
                params.putOpt("skey", this.receiver.activity.mQqSkey);
                params.putOpt("skey_type", this.receiver.activity.mQqSkeyType);
              }
              else
              {
                params.putOpt("skey", this.receiver.activity.mSkey);
                params.putOpt("skey_type", "0");
                params.putOpt("trans_seq", this.receiver.activity.mTrans_seq_Wallet);
              }
              params.put("come_from", this.receiver.activity.mComeFrom);
              params.put("app_info", this.receiver.activity.mAppInfo);
              this.receiver.activity.sendActivityRequest(0, params, PayRequestBuilder2Holder.className);
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }
          else
          {
            // Any action-2 type other than normal_pay shows the push's msg in a one-button dialog
            // and records a trace event.
            CustomDialogUtil.createDialog(this.receiver.activity.mContext, 230, null, this.extraData.optString("msg"), 0, R.string.qb_tenpay_dialog_ok, new QrcodePayActivity$4$1$1(this), null).show();
            this.receiver.activity.addTraceData("paycode.error.", "show");
          }
        }
      }
      else if ("3".equals(this.action))
      {
        // Action 3 is handled even when the activity is not active, unlike actions 1 and 2.
        if ("update_cert".equals(this.type))
        {
          CustomDialogUtil.createDialog(this.receiver.activity.mContext, 230, null, "您需要重新开通付款码", R.string.qb_tenpay_btn_cancel, R.string.qb_tenpay_qrcode_reopen, new QrcodePayActivity$4$1$2(this), new QrcodePayActivity$4$1$3(this)).show();
        }
        else if ("update_authcode".equals(this.type))
        {
          // The expired code is cleared from every barcode, digit and QR view before the dialog
          // appears, so the old code can't stay visible behind it.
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
