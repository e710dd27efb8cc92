/*
 * Reopens the custom keyboard for a field that is tapped while the keyboard is gone.
 * ShowInputRunnable does this after 200 ms, and for the amount field DelayedScrollRunnable scrolls
 * it into view after 300 ms. Taps while the keyboard is visible do nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class InputClickListener implements View.OnClickListener
{
	BindCardActivity activity;
	
	InputClickListener(BindCardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// 在输入框获取焦点之后，点击输入框会弹出键盘界面
		if (activity.keyboardView.getVisibility() == View.GONE)
		{
			v.postDelayed(new ShowInputRunnable(this, v), 200);
			if (v == activity.amountEdit)
			{
				activity.uiHandler.postDelayed(new DelayedScrollRunnable(this),
					300);
			}
		}
	}
}
