/*
 * Handles the find-a-friend-to-pay button. Each click first reports with the host's own report
 * type and order fields. It then opens a friend chooser through CallFriend, passing the chooser
 * title, the formatted total fee and the friend number given at construction. A new
 * FriendPayReceiver, built from this listener and the host's handler, is passed as the last
 * argument.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.dorrario.qqproxy.CallFriend;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * 找好友代付按钮点击事件的监听
 */
final class FriendPayClickListener implements View.OnClickListener {

    /**
     * 外部的activity
     */
    final PayChooseActivity host;
    /**
     * 传递进来的参数
     */
    private String friendUin;

    
    /**
     * 构造方法，传递父窗体的activity
     * @param activity 父窗体的activity
     * @param QQNumber 传递给好友选择的参数
     */
    FriendPayClickListener(PayChooseActivity activity, String QQNumber) {
    		// Host is final and set only here, so every click reads the same host's session and
    		// order fields.
    		this.host = activity;
    		friendUin = QQNumber;
    }
    
    @Override
    public final void onClick(View v) {
    	//汇报点击事件
		TenpayReporter.report(host.sessionKey, host.getReportType(), "smallpay.choose.friendpay", host.channel, host.totalFee, 
				host.bargainNo, host.spid, host.reportExtra);
		// The chooser is opened on the host's outer activity, not on the host itself. The fee is
		// shown through Utils.formatAmount(totalFee).
		CallFriend.chooseFriends(host.getOutActivity(), host.getString(R.string.qb_tenpay_friendpay_chooseTitle),
				Utils.formatAmount(host.totalFee), friendUin, new FriendPayReceiver(this, host.handler));
    	
    }
}
