package com.gardatec.sdk.activity;

import com.dorrario.protocol.Wallet.PayAd.GetRedPackAdInfoRsp;

final class AdInfoUpdateRunnable implements Runnable {

    final GetRedPackAdInfoRsp rsp;
    final RedPackDetailView host;

    AdInfoUpdateRunnable(RedPackDetailView redpackdetailview, GetRedPackAdInfoRsp getredpackadinforsp) {
        host = redpackdetailview;
        rsp = getredpackadinforsp;
    }

    /**
     * Saves the response captured at construction when this runnable is run.
     */
    public void run() {
        host.saveAdInfo(rsp);
    }
}
