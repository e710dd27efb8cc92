/*
 * Receives the ad response for the pay-success page, stores it on the owning activity as
 * successInfo, starts downloading the URLs that Utils extracts from it, and posts banner loading
 * to the activity's handler.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.protocol.Wallet.PayAd.GetPaySuccessInfoRsp;
import com.dorrario.qqproxy.ADProxy;
import com.dorrario.qqproxy.DownloadProxy;
import com.gardatec.android.qqplugin.util.Utils;

final class AdResponseListener implements ADProxy.AdListener
{
    final PaySuccessActivity owner;

    AdResponseListener(PaySuccessActivity owner)
    {
        this.owner = owner;
    }

    public final void reqResponse(GetPaySuccessInfoRsp rsp)
    {
        owner.successInfo = rsp;
        DownloadProxy.downloadUrls(Utils.getDownloadUrls(rsp), null);
        // The post runs after successInfo has been set, so the banner step can read the new
        // response.
        owner.handler.post(new LoadBannerRunnable(this));
    }
}
