/*
 * Receives scroll changes with the old offsets first, then the new ones, plus a signal when
 * scrolling stops.
 */
package unnamed;

public interface ScrollListener
{
	void onScrollChanged(int oldLeft, int oldTop, int newLeft, int newTop);
	
	void onScrollStop();
}
