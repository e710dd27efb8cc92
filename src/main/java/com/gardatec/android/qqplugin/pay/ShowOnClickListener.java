/*
 * Click listener that makes the activity's more view visible. Nothing in this class hides the view
 * again, so repeated clicks change nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ShowOnClickListener implements View.OnClickListener
{
	private BindCardActivity2 activity;

	ShowOnClickListener(BindCardActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.moreView.setVisibility(View.VISIBLE);
	}
}
