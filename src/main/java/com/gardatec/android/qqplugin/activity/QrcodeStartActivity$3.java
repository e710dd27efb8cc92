/*
 * Handles a successful request callback on the activity handler, choosing the work by event ID.
 * For the UiEvent.REQUEST auth code request it draws the QR code and caches the response. For the
 * request named by PayRequestBuilderHolder.className it copies account and order fields onto the
 * activity and then checks the cache version. Only result code 6 is acted on in either branch.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.logic.UiEvent;
import com.gardatec.android.qqplugin.util.QrcodeCache;

import org.json.JSONObject;

class QrcodeStartActivity$3 implements Runnable
{
  final QrcodeStartActivity activity;
  private final String eventID;
  private final int errCode;
  private final JSONObject data;

  QrcodeStartActivity$3(QrcodeStartActivity activity, String eventID, int errCode, JSONObject data)
  {
    this.activity = activity;
    this.eventID = eventID;
    this.errCode = errCode;
    this.data = data;
  }

  public void run()
  {
    if (this.eventID.equals(UiEvent.REQUEST))
    {
      switch (this.errCode)
      {
      case 6:
        QrcodeStartActivity.showQrCode(this.activity, this.data.optString("auth_code"));
        // Only the first response per uin is cached; later ones are drawn but not stored, so
        // loadAuthCode without an amount keeps reusing that first code.
        if (TextUtils.isEmpty(QrcodeCache.getAuthCode(this.activity.mContext, this.activity.mUin)))
          QrcodeCache.saveAuthCode(this.activity.mContext, this.data, this.activity.mUin);
        break;
      default:
        break;
      }
    }
    else if (PayRequestBuilderHolder.className.equals(this.eventID))
    {
      switch (this.errCode)
      {
      case 6:
        try {
            // Stores the server-minus-local clock offset in seconds, e.g. server time_stamp 5000
            // and local 4990 gives 10; a missing or non-numeric value keeps the previous offset.
            this.activity.mTimestamp = (Long.parseLong(this.data.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
        } catch (NumberFormatException e) {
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
        // The wallet skey and its trans_seq are replaced only when the response carries a
        // non-empty skey.
        if (!TextUtils.isEmpty(skey))
        {
          this.activity.mTrans_seq_Wallet = this.data.optInt("trans_seq");
          this.activity.mSkey = skey;
        }
        ((QrcodeStartActivity)this.activity).mPassFlag = this.data.optString("pass_flag");
        String str = this.data.optString("domain_name");
        if (!TextUtils.isEmpty(str))
          this.activity.setServerAddr(str);
        this.activity.checkCacheVersion();
        break;
      default:
        break;
      }
    }
  }
}
