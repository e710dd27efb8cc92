/*
 * Receives a user nickname and sets the pay-type card's title to nickname, a hyphen and busi_name.
 * It falls back to the default title when the bundle is null or the nickname empty. The title is
 * ellipsized to three quarters of the screen width.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.view.PayTypeCard;

import org.json.JSONObject;

final class ThreeQuarterWidthTitleReceiver extends ResultReceiver {
    final String defaultTitle;
    final JSONObject busiInfo;
	final ChoosePayTypeActivity activity;
	final PayTypeCard card;
    ThreeQuarterWidthTitleReceiver(ChoosePayTypeActivity activity,Handler handler,String defaultT,JSONObject bi,PayTypeCard c){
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
        // The width is worked out in px and then converted to dp; for example, a 1080px screen
        // gives 1080 * 3 / 4 = 810px, which is 270 at density 3.
        int titleLines = 0;
        // 限制最多宽度为屏幕宽度的3/4
        titleLines = DisplayUtil.px2dip(activity.mContext, DisplayUtil.getScreenWidth(activity.mContext) * 3 / 4);

        String title = DisplayUtil
                .ellipsizeText(activity.mContext, (userNick + "-" + busi_name), titleLines, card
                        .getTitleTextView().getPaint());
        card.setTitle(title);
    }

}
