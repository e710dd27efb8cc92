package com.gardatec.android.qqplugin.pay;

import android.view.View;

/**
 * Any click shows the custom keyboard again.
 */
final class PageClickListener implements View.OnClickListener
{
	private BindCardActivity page;
	
	PageClickListener(BindCardActivity page)
	{
		this.page = page;
	}
	
	@Override
	public final void onClick(final View view)
	{
		this.page.keyboardView.setVisibility(View.VISIBLE);
	}
}
