/*
 * Receives a user nickname and sets the pay-type card's title to nickname, a hyphen and busi_name,
 * ellipsized to the card's maximum title width. A null result bundle or an empty nickname falls
 * back to the default title given at construction. Callbacks arrive through the Handler passed to
 * the constructor.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.view.PayTypeCard;

import org.json.JSONObject;

final class MaxWidthTitleReceiver extends ResultReceiver {
    final String defaultTitle;
    final JSONObject busiInfo;
	final ChoosePayTypeActivity activity;
	final PayTypeCard card;
    MaxWidthTitleReceiver(ChoosePayTypeActivity activity,Handler handler,String defaultT,JSONObject bi,PayTypeCard c){
        super(handler);
		this.activity = activity;
        defaultTitle=defaultT;
        busiInfo=bi;
        card = c;
	}
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        String userNick = resultData == null ? "" : resultData
                .getString("user_nick");

        if (DisplayUtil.isEmpty(userNick)) {
            // 如果昵称为空
            userNick = defaultTitle;
        }

        String busi_name = busiInfo.optString("busi_name");
        // The card's maximum title length is converted from px to dp before ellipsizing; for
        // example, 600px at density 2 gives 300.
        int titleLines = 0;

        // 最多占满支付方式控件最多宽度占比
        titleLines = DisplayUtil.px2dip(activity.mContext, card.getMaxTitleViewLen());

        String title = DisplayUtil
                .ellipsizeText(activity.mContext, (userNick + "-" + busi_name), titleLines, card
                        .getTitleTextView().getPaint());
        card.setTitle(title);
    }

}
