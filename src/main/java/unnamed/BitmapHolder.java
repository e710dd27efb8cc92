/*
 * Holds a drawable, a bitmap and a thumbnail, plus optional child holders keyed by int, and frees
 * their bitmap memory on demand. recycle handles the children first: it destroys each child's
 * drawable through the shared utility and recycles the child's thumbnail and bitmap. It then
 * recycles this holder's own cached, thumbnail and main bitmaps. The holder's own drawable field
 * is left untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

public class BitmapHolder
{
	public Drawable drawable;
	public Bitmap bitmap;
	public Bitmap thumbBitmap;
	private Bitmap cachedBitmap;
	private Bitmap cachedThumb;
	private SparseArray<BitmapHolder> children;
	
	public BitmapHolder(Drawable drawable, Bitmap bitmap, Bitmap thumbBitmap, SparseArray<BitmapHolder> children)
	{
		this.drawable = drawable;
		this.bitmap = bitmap;
		this.thumbBitmap = thumbBitmap;
		this.children = children;
	}
	
	/**
	 * 释放图片所占的内存，如果子drawable持有的图片，将一并释放调用recycle()
	 */
	public void recycle()
	{
		try
		{
			BitmapHolder child;
			if (children != null)
			{
				// Each bitmap is checked with isRecycled before recycling and set to null
				// afterwards, so a second call to recycle does nothing for it.
				for (int i = 0; i < children.size(); i++)
				{
					child = children.valueAt(i);
					if (child != null)
					{
						com.dorrario.utils.DorraRioUtils.destroyDrawable(child.drawable);
						if (child.thumbBitmap != null && !child.thumbBitmap.isRecycled())
						{
							child.thumbBitmap.recycle();
							child.thumbBitmap = null;
						}
						if (child.bitmap != null && !child.bitmap.isRecycled())
						{
							child.bitmap.recycle();
							child.bitmap = null;
						}
					}
				}
				// Dropping the children array makes later recycle calls skip the child pass
				// entirely.
				children.clear();
				children = null;
			}
			
			if (cachedBitmap != null && !cachedBitmap.isRecycled())
			{
				cachedBitmap.recycle();
				cachedBitmap = null;
			}
			if (cachedThumb != null && !cachedThumb.isRecycled())
			{
				cachedThumb.recycle();
				cachedThumb = null;
			}
			if (thumbBitmap != null && !thumbBitmap.isRecycled())
			{
				thumbBitmap.recycle();
				thumbBitmap = null;
			}
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
				bitmap = null;
			}
		}
		catch (Exception e)
		{
			// The exception is only printed, so any bitmaps after the failing step are not
			// released.
			e.printStackTrace();
		}
	}
}
