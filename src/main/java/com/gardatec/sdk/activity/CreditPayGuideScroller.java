/*
 * Sets the guide's content height to its container's current height minus 45dp; for example,
 * 1000px minus 90px at density 2 gives 910px.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.DisplayUtil;

final class CreditPayGuideScroller implements Runnable {
	@Override
	public void run() {

		// 根据容器高度调整说明区域高度
		activity.setContentHeight(activity.mContainer.getHeight()
				- DisplayUtil.dip2px(activity.mContext, 45.0f));

	}
	final CreditPayGuideActivity activity;
	CreditPayGuideScroller(CreditPayGuideActivity activity){
		this.activity = activity;
	}
}
