/*
 * Thread that applies the user's like value to the activity, then reports a statistics event. The
 * event is "hongbao.detail.like" when the value equals StartLikeAnim and "hongbao.detail.dislike"
 * for any other value, and it carries the activity's uin, process type, source, app info and extra
 * report data.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class HbDetailActivity$UpdateUIHandler$2 extends Thread {
	final HbDetailActivity$UpdateUIHandler handler;
	private final int like;

	HbDetailActivity$UpdateUIHandler$2(HbDetailActivity$UpdateUIHandler handler,
			int like) {
		this.handler = handler;
		this.like = like;
	}

	@Override
	public void run() {
		handler.activity.updateSelfLike(this.like);
		String str = this.like == HbDetailActivity.StartLikeAnim ? "hongbao.detail.like"
				: "hongbao.detail.dislike";
		PayStatReporter.report(handler.activity.mUin, handler.activity.getProcessType(), str, "",
				"", handler.activity.mComeFrom, handler.activity.mAppInfo, handler.activity.mReportExtra);
	}
}
