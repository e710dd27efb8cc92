/*
 * Click handler that makes the BindBaseActivity's hintView visible; this listener only ever shows
 * it and never hides it.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ShowViewClickListener implements android.view.View.OnClickListener{
	private BindBaseActivity view;
	ShowViewClickListener(BindBaseActivity view)
	{
		this.view = view;
	}
	@Override
	public final void onClick(View v)
	{
		view.hintView.setVisibility(android.view.View.VISIBLE);
		
	}
}
