/*
 * Cache entry that NinePatchLoader stores per index. It holds the state list drawable that
 * DrawableApplyRunnable applies, the two transformed bitmaps used to build it, and the owning
 * activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dorrario.activity.QvipPayWalletActivity;

public class StateDrawableHolder {
	public Drawable drawable;
	public Bitmap pressedBitmap;
	public Bitmap normalBitmap;
	final QvipPayWalletActivity activity;

	public StateDrawableHolder(QvipPayWalletActivity activity, Drawable drawable,
			Bitmap pressedBitmap, Bitmap normalBitmap) {
		this.activity = activity;
		this.drawable = drawable;
		this.pressedBitmap = pressedBitmap;
		this.normalBitmap = normalBitmap;
	}

}
