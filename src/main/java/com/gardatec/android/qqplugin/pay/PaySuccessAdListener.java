/*
 * Ad response callback for the pay-success page. It stores the response in
 * PayActivity.paySuccessInfo, sets the skin state from its module list, then starts downloading
 * the ad URLs that Utils derives from the response.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.protocol.Wallet.PayAd.GetPaySuccessInfoRsp;
import com.dorrario.protocol.Wallet.PayAd.PaySuccessPageModule;
import com.dorrario.qqproxy.ADProxy;
import com.dorrario.qqproxy.DownloadProxy;
import com.dorrario.qqproxy.SkinProxy;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Iterator;

final class PaySuccessAdListener implements ADProxy.AdListener {
    private PayActivity activity;

    PaySuccessAdListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void reqResponse(GetPaySuccessInfoRsp getPaySuccessInfoRsp) {
        this.activity.paySuccessInfo = getPaySuccessInfoRsp;
        // With a null module list the skin state is left as it was, but the downloads still start.
        if (this.activity.paySuccessInfo.vecModule != null) {
            Iterator it = this.activity.paySuccessInfo.vecModule.iterator();
            // the skin is enabled only when no module has content type 8
            boolean skinEnabled = true;
            while (it.hasNext()) {
                // For example, modules with types 2, 8 and 5 stop the loop at 8 and disable the
                // skin; types 2 and 5 alone keep it on.
                if (((PaySuccessPageModule) it.next()).iContentType == 8) {
                    skinEnabled = false;
                    break;
                }
            }
            SkinProxy.updateSkinState(skinEnabled);
        }
        DownloadProxy.downloadUrls(Utils.getAdUrls(getPaySuccessInfoRsp), null);
    }
}
