/*
 * Starts friend payment by reporting "smallpay.choose.friendpay" and working out how many friends
 * may be picked. It then opens the member selector through PluginHelper with the formatted fee,
 * pay name and raw fee. The outcome comes back through a FriendPayResultReceiver bound to the
 * activity's handler.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.dorrario.R;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.StatReporter;

import org.json.JSONObject;

import unnamed.PluginHelper;

final class FriendPayClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // 好友代付上报
        StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
                "smallpay.choose.friendpay", activity.mStatBankType,
                activity.mTotalFee, activity.mStatChannel, activity.mStatScene);

        // Only allow_multi_flag 1 reads allow_multi_counts, which falls back to 1 when absent; any
        // other flag keeps the count at 1.
        int minCount = 1;

        // 判断是否支持多个好友
        if (friendInfo.optInt("allow_multi_flag") == 1) {
            minCount = friendInfo.optInt("allow_multi_counts", 1);
        }

        // 通知关联好友
        int iPayFrom = activity.getIntent().getIntExtra("iPayFrom", -1);
        // iPayFrom is -1 when the starting intent lacks that extra.
        PluginHelper.startSelectMember(
                activity.getOutActivity(),
                activity.getString(R.string.cu),
                DisplayUtil.formatAmount(activity.mTotalFee, 0),
                payName,
                activity.mTotalFee,
                iPayFrom, minCount,
                new FriendPayResultReceiver(activity, activity.mHandler));
    }

    final ChoosePayTypeActivity activity;
    final JSONObject friendInfo;
    final String payName;
    FriendPayClickListener(ChoosePayTypeActivity activity,JSONObject fr,String payName){
        this.activity = activity;
        friendInfo=fr;
        this.payName=payName;
    }
}
