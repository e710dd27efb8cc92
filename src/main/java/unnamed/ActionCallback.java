/*
 * Callback pair that reports whether an action was confirmed or cancelled.
 */
package unnamed;

public interface ActionCallback
{
	void onConfirm();
	
	void onCancel();
}
