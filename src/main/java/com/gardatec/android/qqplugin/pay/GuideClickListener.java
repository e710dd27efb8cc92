/*
 * Opens the identity guide link held in MyBalanceActivity.guideLink through
 * TenpayInterface.parseLinkUrl when the hint row is tapped, and does nothing while that link is
 * empty.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayInterface;

final class GuideClickListener implements View.OnClickListener {
	private MyBalanceActivity activity;
	GuideClickListener(MyBalanceActivity context) {
		this.activity = context;
	}
	@Override
	public final void onClick(View v) {
		if(!TextUtils.isEmpty(activity.guideLink)){
			TenpayInterface.parseLinkUrl(activity.context,activity.guideLink, null, null, null, null);
		}
	}
}
