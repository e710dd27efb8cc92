package com.gardatec.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;

/**
 * Pictures of the SDK's screens: a user's face asked of the host (the callback gets the face
 * file's path, or null when the host has none) and face files decoded.
 */
public final class BitmapLoader {

	private final BitmapCallback callback;

	public BitmapLoader(BitmapCallback callback) {
		this.callback = callback;
	}

	/** The face of uin, from the host. */
	public void asyncGetFace(String uin, Activity activity) {
		new QQFaceFileUtil(callback).loadFace(uin, activity);
	}

	/** A face picture file, size x size, with a border of the colour given; null when it can't be read. */
	public static Bitmap decodeFace(String path, int size, int borderWidth, int borderColor) {
		Bitmap bitmap = QQFaceFileUtil.decodeFace(path, size);
		return bitmap == null ? null : DisplayUtil.addBorder(bitmap, borderWidth, borderColor);
	}

	/** A face picture file, size x size; null when it can't be read. */
	public static Bitmap decodeFile(String path, int size) {
		return QQFaceFileUtil.decodeFace(path, size);
	}

	/** The face shown for a user whose own face the host has not given. */
	public static Bitmap loadDefaultAvatar(Context context, int size) {
		return QQFaceFileUtil.getDefaultFace(context, size);
	}
}
