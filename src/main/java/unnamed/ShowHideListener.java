/*
 * Pair of callbacks for becoming shown and becoming hidden.
 */
package unnamed;

public interface ShowHideListener
{
	void onShow();
	
	void onHide();
}
