/*
 * Does the same scroll as DelayedScrollRunnable but is posted by EditFocusListener when the amount
 * field gains focus. It brings the bottom of anchorView to 5 pixels above the scroll view's lower
 * edge.
 */
package com.gardatec.android.qqplugin.activity;

final class ScrollToViewRunnable implements Runnable
{
	private EditFocusListener listener;
	
	ScrollToViewRunnable(EditFocusListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
		int[] location = new int[2];
		// No scroll happens when anchorView is null.
		if (listener.activity.anchorView != null)
		{
			listener.activity.anchorView.getLocationInWindow(location);
			
			int[] r = new int[2];
			listener.activity.scrollView.getLocationInWindow(r);
			listener.activity.scrollView.smoothScrollBy(0, location[1] - r[1]
				- listener.activity.scrollView.getHeight()
				+ listener.activity.anchorView.getHeight() + 5);
		}
	}
}
