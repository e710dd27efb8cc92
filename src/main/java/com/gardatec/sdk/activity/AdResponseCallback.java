/*
 * RedPackAdCallback adapter that forwards each ad-info response straight to
 * RedPackDetailView.showAdInfo, on whatever thread invokes the callback.
 */
package com.gardatec.sdk.activity;

import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp;

import unnamed.RedPackAdCallback;

final class AdResponseCallback
    implements RedPackAdCallback {

    final RedPackDetailView host;

    AdResponseCallback(RedPackDetailView redPackDetailView) {
        host = redPackDetailView;
    }

    public void reqResponse(GetRedPackAdInfoRsp getRedPackAdInfoRsp) {
        host.showAdInfo(getRedPackAdInfoRsp);
    }
}
