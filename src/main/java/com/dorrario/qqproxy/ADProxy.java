/*
 * Static entry point that forwards an ad-list request, with all its payment parameters and its
 * callback, unchanged to AdListProtocol.requestPaySuccessInfo.
 */
package com.dorrario.qqproxy;

import com.dorrario.activity.sso.AdListProtocol;
import com.dorrario.protocol.Wallet.PayAd.GetPaySuccessInfoRsp;

public class ADProxy {
    /**
     * Callback type handed through to the protocol. Its only method takes a GetPaySuccessInfoRsp.
     */
    public interface AdListener {
        public void reqResponse(GetPaySuccessInfoRsp getPaySuccessInfoRsp);
    }

    public static void reqAdList(String appId, String tokenId, int price, int source, String pay_channel, String log, boolean isSupportCFT, boolean canUseWallet, boolean canUseCreditCard, int defaultLimit, AdListener listener) {
        AdListProtocol.requestPaySuccessInfo(appId, tokenId, price, source, pay_channel, log, isSupportCFT, canUseWallet, canUseCreditCard, defaultLimit, listener);
    }
}
