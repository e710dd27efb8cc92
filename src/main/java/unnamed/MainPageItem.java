/*
 * Holds the state of one main-page entry: images, display flags, load counters, a callback and an
 * optional list of children. isValid needs a callback and a non-empty name. recycle may release
 * the images and then marks the item recycled. areChildrenRecycled reports whether this item and
 * its direct children are all recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class MainPageItem
{
	public int index;
	public String name;
	public String label;
	public Bitmap icon;
	public Drawable drawable;
	public boolean dirty;
	public boolean loaded;
	public boolean expanded;
	public boolean recycled;
	public boolean recyclable;
	public long timestamp;

	public boolean visible;
	public boolean enabled;
	public boolean clickable;
	public boolean checked;
	public boolean selected;

	public String url;
	public Object tag;
	public ItemCallback callback;
	public int activeLoads;
	public int pendingLoads;
	public ArrayList<MainPageItem> children;

	public boolean isValid()
	{
		return (callback != null) && !TextUtils.isEmpty(name);
	}

	public void addChild(MainPageItem item)
	{
		if (item == null)
			return;

		// The list is created lazily, so children stays null until the first non-null add.
		if (children == null)
			children = new ArrayList<MainPageItem>();

		children.add(item);
	}

	public boolean areChildrenRecycled()
	{
		if (!recycled)
			return false;

		// Only direct children are checked, and a null list counts as fully recycled.
		if (children != null)
			for (int i = 0; i < children.size(); i++)
				if (!children.get(i).recycled)
					return false;

		return true;
	}

	public void recycle()
	{
		if (QLog.isColorLevel())
			QLog.i("DorrarioMainPageController", 2, "recyle " + name);

		// images are released unless the item is recyclable with no loads counted
		if (!recyclable || pendingLoads > 0 || activeLoads > 0)
		{
			if (icon != null && !icon.isRecycled())
			{
				icon.recycle();
				icon = null;
			}

			if (drawable != null)
			{
				com.dorrario.utils.DorraRioUtils.destroyDrawable(drawable);
				drawable = null;
			}
		}

		// These two lines run even when the images were kept, and clearing callback makes isValid
		// return false from then on.
		recycled = true;
		callback = null;
	}
}
