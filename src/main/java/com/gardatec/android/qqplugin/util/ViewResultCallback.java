package com.gardatec.android.qqplugin.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageLoader's callback when its caller gave none: a fetched bitmap is shown in the view (the
 * image of an ImageView, the background of any other view); the next callback, when given, hears
 * the result too. A failed fetch (null) leaves the view as it is.
 */
final class ViewResultCallback implements ResultCallback {
	private final ImageLoader loader;
	private final View view;
	private final ResultCallback next;

	ViewResultCallback(ImageLoader loader, View view, ResultCallback next) {
		this.loader = loader;
		this.view = view;
		this.next = next;
	}

	@Override
	public void onResult(Object result) {
		if (result instanceof Bitmap && view != null) {
			Bitmap bitmap = (Bitmap) result;
			if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(bitmap);
			} else {
				view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
			}
		}
		if (next != null) {
			next.onResult(result);
		}
	}
}
