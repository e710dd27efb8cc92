/*
 * Scrolls the activity's scroll view after a delay so that the bottom of anchorView sits 5 pixels
 * above the scroll view's lower edge. InputClickListener posts it when the amount field is tapped.
 */
package com.gardatec.android.qqplugin.activity;

final class DelayedScrollRunnable implements Runnable
{
	private InputClickListener listener;
	
	DelayedScrollRunnable(InputClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
		int[] location = new int[2];
		if (listener.activity.anchorView != null)
		{
			listener.activity.anchorView.getLocationInWindow(location);
			
			int[] r = new int[2];
			listener.activity.scrollView.getLocationInWindow(r);
			// Example: anchor top 900, scroll top 100, scroll height 700 and anchor height 50 give
			// 900-100-700+50+5 = 155 pixels down.
			listener.activity.scrollView.smoothScrollBy(0, location[1] - r[1]
				- listener.activity.scrollView.getHeight()
				+ listener.activity.anchorView.getHeight() + 5);
		}
	}
}
