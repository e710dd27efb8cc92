/*
 * Applies a server response to the bind-card screen, choosing its work by the request class name
 * and request code. An authorize response with code 5 ends the loading state, records success and
 * shows a confirmation before finishing authorization. A pay-info response with code 6 copies
 * order and user fields onto the host, then refreshes the views and acts on the pass flag. Any
 * other combination does nothing. The inputs are held in fields so the work can run later as a
 * Runnable.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.tencent.mobileqq.R$string;
import com.gardatec.android.qqplugin.request.AuthorizeRequest;
import com.gardatec.android.qqplugin.request.PayInfoRequest;

import org.json.JSONObject;

final class PayResultTask2 implements Runnable
{
  private String action;
  private BindCardActivity2 host;
  private int requestCode;
  private JSONObject response;

  PayResultTask2(BindCardActivity2 host, String action, int requestCode, JSONObject response)
  {
    this.host = host;
    this.action = action;
    this.requestCode = requestCode;
    this.response = response;
  }

  @Override
  public final void run()
  {
    // The action is dereferenced here, so a null action throws NullPointerException before the
    // pay-info branch is reached.
    if (this.action.equals(AuthorizeRequest.className))
    {
      switch (this.requestCode)
      {
      case 5:
        this.host.dismissLoading();
        this.host.updateAuthorizeState();
        this.host.reportStatistic("paycode.authorize.", "success");
        this.host.showAlert(this.host.context, this.host.getString(R$string.qb_wear_author_success), new NoopDismissListener());
        this.host.finishAuthorize();
        break;
      default:
        break;
      }
    }
    else if (PayInfoRequest.className.equals(this.action))
    {
      switch (this.requestCode)
      {
      // A missing or non-numeric time_stamp keeps the previous offset.
      case 6:
        // offset between the server clock and the local clock, in seconds
        try
        {
          // For example, a time_stamp of "5000" read when the local clock shows 4990000 ms gives
          // 5000 - 4990 = 10 seconds.
          this.host.serverTimeOffset = (Long.parseLong(this.response.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
        }
        catch (NumberFormatException e)
        {
          // keep the previous offset
        }
        // optString yields an empty string for an absent key, so missing fields overwrite earlier
        // values with "".
        this.host.bargainorTrueName = this.response.optString("bargainor_true_name");
        this.host.description = this.response.optString("desc");
        this.host.totalFee = this.response.optString("total_fee");
        this.host.creditcardId = this.response.optString("creditcard_id");
        this.host.purchaserTrueName = this.response.optString("purchaser_true_name");
        // optInt yields 0 when the key is absent or not numeric.
        this.host.userAttr = this.response.optInt("user_attr");
        this.host.interfCacheVer = this.response.optString("interf_cache_ver");
        this.host.certUser = this.response.optInt("cert_user");
        String skey = this.response.optString("skey");
        // The session key and trans_seq change together only when a non-empty key arrives, so an
        // absent key keeps the previous pair.
        if (!TextUtils.isEmpty(skey))
        {
          this.host.transSeq = this.response.optInt("trans_seq");
          this.host.skey = skey;
        }
        this.host.passFlag = this.response.optString("pass_flag");
        String domainName = this.response.optString("domain_name");
        // An empty domain name leaves the current domain unchanged.
        if (!TextUtils.isEmpty(domainName))
          this.host.setDomainName(domainName);
        this.host.updateViews();
        // Runs after updateViews and after passFlag has been assigned above, so the handler sees
        // this response's flag.
        this.host.handlePassFlag(this.host.passFlag);
        break;
      default:
        break;
      }
    }
  }
}
