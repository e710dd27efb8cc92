/*
 * Receives a scroll change with the new offsets first, then the old ones.
 */
package unnamed;

public interface BoundsListener
{
	void onScrollChanged(int newLeft, int newTop, int oldLeft, int oldTop);
}
