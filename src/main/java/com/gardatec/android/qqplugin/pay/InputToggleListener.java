/*
 * On click, when the page's keyboard is GONE, posts InputShowRunnable on the clicked view to run
 * 200 ms later.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

//内部使用
final class InputToggleListener implements View.OnClickListener{
	
	final ChargeActivity page;

	InputToggleListener(ChargeActivity page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (page.keyboardView.getVisibility() == View.GONE) {
			InputShowRunnable iShow = new InputShowRunnable(this, v);
			v.postDelayed(iShow, 200);
		}
	}
}
