/*
 * Keeps the content view's bottom padding equal to the part of the screen that lies below the
 * visible window frame, which is the keyboard height while the keyboard is open, and resets the
 * padding to zero when it closes.
 */
package com.gardatec.android.qqplugin.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 *	键盘弹出布局调整
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	private SoftInputAdjuster owner;
	
	KeyboardLayoutListener(SoftInputAdjuster adjuster)
	{
		this.owner = adjuster;
	}

    @Override
	public final void onGlobalLayout()
	{
		Rect r = new Rect();

		owner.decorView.getWindowVisibleDisplayFrame(r);
		int screenHeight = owner.decorView.getContext().getResources().getDisplayMetrics().heightPixels;
		// For example, a screen 1920 pixels high with the visible frame ending at 1100 gives 820,
		// which becomes the bottom padding.
		int heightDifference = screenHeight - r.bottom;

		if (heightDifference > 0)
		{
			// setPadding triggers a new layout, so it is only called when the value has changed,
			// which stops the listener from firing over and over.
			if (owner.contentView.getPaddingBottom() != heightDifference)// 防止重复Apply
			{
				owner.contentView.setPadding(0, 0, 0, heightDifference);
			}
		}
		else
		{
			if (owner.contentView.getPaddingBottom() != 0)// 防止重复Apply
			{
				owner.contentView.setPadding(0, 0, 0, 0);
			}
		}
	}
}
