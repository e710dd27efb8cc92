package unnamed;

/**
 * Gets one call when shown and one when hidden.
 */
public interface LifecycleListener2
{
	void onShow();
	
	void onHide();
}
