/*
 * Runnable that defers handing a fetched ad-info response to RedPackDetailView.saveAdInfo, so the
 * save happens on whichever thread runs it.
 */
package com.gardatec.sdk.activity;

import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp;

final class AdInfoUpdateRunnable implements Runnable {

    final GetRedPackAdInfoRsp rsp;
    final RedPackDetailView host;

    AdInfoUpdateRunnable(RedPackDetailView redPackDetailView, GetRedPackAdInfoRsp getRedPackAdInfoRsp) {
        host = redPackDetailView;
        rsp = getRedPackAdInfoRsp;
    }

    public void run() {
        host.saveAdInfo(rsp);
    }
}
