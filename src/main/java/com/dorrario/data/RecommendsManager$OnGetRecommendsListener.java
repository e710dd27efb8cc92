package com.dorrario.data;

import com.dorrario.protocol.Wallet.GetHomePageRsp;

/**
 * Called on the thread of the handler passed to postRecommands.
 */
public interface RecommendsManager$OnGetRecommendsListener {
    public void onRecommendsResult(GetHomePageRsp homePageRsp,boolean isFromCache);
}
