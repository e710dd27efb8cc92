package com.gardatec.android.qqplugin.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

/**
 * Saves what a view shows as a PNG picture in the pictures folder (DorraRio), for the pay success
 * page's screenshot.
 */
public final class ImageSaveUtil {

	private ImageSaveUtil() {
	}

	/** The folder the picture went to; null when the view has no size or the picture could not be written. */
	public static String saveViewImage(Context context, View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DorraRio");
		dir.mkdirs();
		File file = new File(dir, "pay_" + System.currentTimeMillis() + ".png");
		return Utils.saveBitmap(bitmap, file.getPath(), Bitmap.CompressFormat.PNG) ? dir.getPath() : null;
	}
}
