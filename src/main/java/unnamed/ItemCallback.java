/*
 * Abstract hook that receives one MainPageItem through onItem.
 */
package unnamed;

public abstract class ItemCallback
{
	public abstract void onItem(MainPageItem item);
}
