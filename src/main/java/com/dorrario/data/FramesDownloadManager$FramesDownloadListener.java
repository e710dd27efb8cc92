package com.dorrario.data;

import android.graphics.drawable.Drawable;

/**
 * Callbacks for a single-frame result and for a multi-frame result.
 */
public interface FramesDownloadManager$FramesDownloadListener {

	public abstract void onDrawableLoaded(int id, Drawable drawable);

	public abstract void onDrawablesLoaded(int id, Drawable drawable[]);
}
