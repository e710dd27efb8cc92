/*
 * Decides, when run, whether to show the chat view. That happens only on a non-theme page that has
 * a voice rate id, whose channel allows it and whose pageType is 0 or 10. Any error is printed and
 * does not escape run().
 */
package com.gardatec.sdk.activity;

import android.text.TextUtils;

import com.gardatec.enter.ChannelUtils;

final class DelayedStartRunnable implements Runnable {
	final GrapHbActivity GrapHbActivity;
	DelayedStartRunnable(GrapHbActivity grapHbActivity) {
		GrapHbActivity= grapHbActivity;
	}

	public void run() {
		if (!GrapHbActivity.isThemePage) {
			try{
				if(!TextUtils.isEmpty(GrapHbActivity.voiceRateId)){
					//判断是否显示聊天视图
					boolean isShowChatView = ChannelUtils
							.isShowChatView(GrapHbActivity.channel);
					if (isShowChatView
							&&(0==GrapHbActivity.pageType|| 10 == GrapHbActivity.pageType)) {
						GrapHbActivity.showChatView();
					}	
				}	
			}catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
