/*
 * Show/hide listener that also takes bounds, reports whether it can scroll up and its scroll
 * range, and decides URL overrides.
 */
package unnamed;

public interface ScrollableCallback extends ShowHideListener
{
	void setBounds(int x, int y, int width, int height);
	
	boolean canScrollUp();
	
	boolean shouldOverrideUrl(String url);
	
	int getScrollRange();
}
