/*
 * Applies one parsed broadcast message, and only while the pay-code layout is visible. Action "1"
 * follows a scan: "success" sends request 17 to the second-stage pay builder for the transaction
 * details, and "h5" opens the given URL in the host app's browser activity. Action "2" with
 * "normal_pay" sends request 0 with the token id, whose reply in $15 opens the payment screen; any
 * other type shows the message in an error dialog. Action "3" handles a certificate that must be
 * reopened or an expired code, using the $4$1$n listeners as dialog buttons.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import com.gardatec.android.qqplugin.request.PayRequestBuilder2Holder;
import android.content.Intent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.ResIds;
import com.gardatec.android.qqplugin.util.ResUtil;

import org.json.JSONException;
import org.json.JSONObject;

class HbCodePayActivity$4$1
  implements Runnable
{
  /**
   * Receiver that posted this runnable; gives access to the activity.
   */
  final HbCodePayActivity$4 receiver;
  /**
   * The extend object from the broadcast, holding type and the values each type needs.
   */
  private final JSONObject extend;
  private final String action;
  private final String type;

  HbCodePayActivity$4$1(HbCodePayActivity$4 receiver, String action, String type, JSONObject extend)
  {
    this.receiver = receiver;
    this.action = action;
    this.type = type;
    this.extend = extend;
  }

  @Override
  public void run()
  {
    // Messages that arrive while another layout is shown are dropped, not kept for later.
    if (this.receiver.activity.payCodeLayout.getVisibility() == View.VISIBLE)
    {
      if ("1".equals(this.action))
      {
        // Actions "1" and "2" also require the static isActive flag; action "3" does not.
        if (HbCodePayActivity.isActive)
        {
          if ("success".equals(this.type))
          {
            try
            {
              JSONObject params = new JSONObject();
              params.put("uin", this.receiver.activity.mUin);
              params.put("trans_id", this.extend.optString("trans_id"));
              params.put("bank_type", this.extend.optString("bank_type"));
              // With no wallet session key, the activity's other key and its own type are sent.
              // Otherwise mSkey goes with type "0" and its trans_seq, the pair $15 stores from
              // replies that carry skey.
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
              // The reply comes back through $15 as event PayRequestBuilder2Holder with cmd 17.
              this.receiver.activity.sendActivityRequest(17, params, PayRequestBuilder2Holder.className);
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }
          else if ("h5".equals(this.type))
          {
            Intent intent = new Intent();
            // The browser activity is addressed by class name within the outer activity's package;
            // a negative request code means no result is delivered back.
            intent.setClassName(this.receiver.activity.getOutActivity(), "com.tencent.mobileqq.activity.QQBrowserActivity");
            intent.putExtra("url", this.extend.optString("url"));
            intent.putExtra("startOpenPageTime", System.currentTimeMillis());
            intent.putExtra("hide_operation_bar", true);
            intent.putExtra("hide_more_button", true);
            this.receiver.activity.getOutActivity().startActivityForResult(intent, -1);
          }
        }
      }
      else if ("2".equals(this.action))
      {
        if (HbCodePayActivity.isActive)
        {
          if ("normal_pay".equals(this.type))
          {
            try
            {
              JSONObject params = new JSONObject();
              params.put("uin", this.receiver.activity.mUin);
              // The token id is kept on the activity so that $15 cmd 0 can attach the same id to
              // the PayActivity launch.
              this.receiver.activity.mTokenId = this.extend.optString("token_id");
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
            // optString gives "" when msg is missing, so the dialog can appear with an empty
            // message.
            DialogUtil.createDialog(this.receiver.activity.mContext, 230, null, this.extend.optString("msg"), 0, ResUtil.getStringId(this.receiver.activity.mContext, ResIds.confirmText), new HbCodePayActivity$4$1$1(this), null).show();
            this.receiver.activity.addTraceData("paycode.error.", "show");
          }
        }
      }
      else if ("3".equals(this.action))
      {
        if ("update_cert".equals(this.type))
          DialogUtil.createDialog(this.receiver.activity.mContext, 230, null, "您需要重新开通付款码", ResUtil.getStringId(this.receiver.activity.mContext, ResIds.cancelText), ResUtil.getStringId(this.receiver.activity.mContext, ResIds.reopenText), new HbCodePayActivity$4$1$2(this), new HbCodePayActivity$4$1$3(this)).show();
        else if ("update_authcode".equals(this.type))
        {
          // Clears the barcode, its copy, all five text segments, the QR image and its frame
          // before the dialog appears, so the expired code is no longer visible behind it.
          this.receiver.activity.barcodeImage.setBackgroundDrawable(null);
          this.receiver.activity.barcodeCopyImage.setBackgroundDrawable(null);
          this.receiver.activity.codeSegment1.setText("");
          this.receiver.activity.codeSegment2.setText("");
          this.receiver.activity.codeSegment3.setText("");
          this.receiver.activity.codeSegment4.setText("");
          this.receiver.activity.codeSegment5.setText("");
          this.receiver.activity.qrCodeImage.setBackgroundDrawable(null);
          this.receiver.activity.codeFrameImage.setBackgroundDrawable(null);
          DialogUtil.createDialog(this.receiver.activity.mContext, 230, null, "您的付款码已过期", ResUtil.getStringId(this.receiver.activity.mContext, ResIds.cancelText), ResUtil.getStringId(this.receiver.activity.mContext, ResIds.refreshText), new HbCodePayActivity$4$1$4(this), new HbCodePayActivity$4$1$5(this)).show();
        }
      }
    }
  }
}
