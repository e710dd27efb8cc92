/*
 * Builds, for one index, a state drawable with pressed and normal nine-patch backgrounds, stores
 * it in the activity's drawable cache and posts DrawableApplyRunnable to the UI thread to apply
 * it. The two source bitmaps are stored on the activity once decoded. An entry is built only when
 * the index has none, so later runs for the same index only apply it again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.utils.DorraRioUtils;

/**
 * 
 * 生成并缓存指定位置的按下/常态九宫格背景，然后在主线程应用
 *
 */
public class NinePatchLoader implements Runnable {
	final QvipPayWalletActivity activity;
	final int index;  // 缓存索引位置

	public NinePatchLoader(QvipPayWalletActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			// Without a cache there is nowhere to store or read the holder, so the run stops
			// early.
			if (QvipPayWalletActivity.getDrawableCache(activity) == null) {
				return;
			}

			Bitmap bmp;
			// Each source bitmap is decoded only while the activity holds none, so later runs
			// reuse the decoded bitmaps.
			if (QvipPayWalletActivity.getBackgroundBitmap(activity) == null) {
				bmp = BitmapFactory.decodeResource(activity.getResources(),
						2130842663);
				QvipPayWalletActivity.setBackgroundBitmap(activity, bmp);
			}
			if (QvipPayWalletActivity.getSecondBitmap(activity) == null) {
				bmp = BitmapFactory.decodeResource(activity.getResources(),
						2130842661);
				QvipPayWalletActivity.setSecondBitmap(activity, bmp);
			}

			StateDrawableHolder holder = (StateDrawableHolder) QvipPayWalletActivity.getDrawableCache(activity).get(
					this.index);
			// If either transform returns null, the run stops without caching or applying
			// anything.
			if (holder == null) {
				Bitmap topBitmap = DorraRioUtils.transformBitmap(QvipPayWalletActivity.getBackgroundBitmap(activity),
						-1, this.index);
				if (topBitmap == null) {
					return;
				}
				Bitmap bottomBitmap = DorraRioUtils.transformBitmap(QvipPayWalletActivity.getSecondBitmap(activity),
						-1, this.index);
				if (bottomBitmap == null) {
					return;
				}
				// Each nine-patch takes its chunk from its untransformed source bitmap, so the
				// stretch regions come from the original resource.
				NinePatchDrawable dr = new NinePatchDrawable(activity.getResources(),
						topBitmap, QvipPayWalletActivity.getBackgroundBitmap(activity)
								.getNinePatchChunk(), new Rect(), null);
				NinePatchDrawable topDr = new NinePatchDrawable(activity.getResources(),
						bottomBitmap, QvipPayWalletActivity.getSecondBitmap(activity)
								.getNinePatchChunk(), new Rect(), null);
				StateListDrawable dr2 = new StateListDrawable();
				// Order matters: StateListDrawable uses the first matching entry, and the empty
				// state set matches every state. The pressed-and-enabled entry must therefore be
				// added first.
				dr2.addState(new int[] { android.R.attr.state_pressed,
						android.R.attr.state_enabled }, dr);
				dr2.addState(new int[0], topDr);
				QvipPayWalletActivity.getDrawableCache(activity).append(this.index,
						new StateDrawableHolder(activity, dr2, topBitmap,
								bottomBitmap));
			}

			// Posted both when the holder was just built and when it was already cached.
			activity.runOnUiThread(new DrawableApplyRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
}
