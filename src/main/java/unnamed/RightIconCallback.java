/*
 * Shows a loaded item's icon in the account entry view's right icon view, or hides that view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.dorrario.view.AccountEntryView;

public class RightIconCallback extends ItemCallback
{
	final AccountEntryView view;
	
	public RightIconCallback(AccountEntryView view)
	{
		this.view = view;
	}
	
	@Override
	public void onItem(MainPageItem item)
	{
		// A null item is ignored, and an item that is not loaded is recycled without touching the
		// view.
		if (item == null || !item.loaded)
		{
			if (item != null)
			{
				item.recycle();
			}
			return;
		}
		final Bitmap itemIcon = item.icon;
		// Loaded is already known to be true here, so only a missing icon leads to hiding the view
		// and recycling the item.
		if (item.loaded && itemIcon != null)
		{
			AccountEntryView.getRightIconView(view).setImageBitmap(itemIcon);
			AccountEntryView.getRightIconView(view).setVisibility(View.VISIBLE);
		}
		else
		{
			AccountEntryView.getRightIconView(view).setVisibility(View.GONE);
			item.recycle();
		}
	}
}
