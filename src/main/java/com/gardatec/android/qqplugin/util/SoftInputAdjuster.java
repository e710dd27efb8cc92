/*
 * Sets an Activity's keyboard mode and, from KitKat on, attaches a KeyboardLayoutListener that
 * moves the given content view above the keyboard through its padding. Make it with create, then
 * call enable; the listener reads decorView and contentView from this object each time a layout
 * happens.
 */
package com.gardatec.android.qqplugin.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/** 键盘弹出调整工具 */
public final class SoftInputAdjuster
{
	/**
	 * A private no-argument constructor, so create is the only way to build one.
	 */
	private SoftInputAdjuster()
	{}
	private Activity activity;
	/** 键盘弹出控制布局 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
	/** Activity布局 */
	View decorView;
	/** 设置padding的view */
	View contentView;

	/**
	 * decorView is taken from the window here, so the activity must already have its window when
	 * create is called.
	 */
	private SoftInputAdjuster(final Activity activity, View contentView) {
		this.activity = activity;
		Window window = activity.getWindow();
		decorView = window.getDecorView();
		this.contentView = contentView;
	}

	/**
	 * 创建软键盘弹出控制对象
	 * 
	 * @param activity
	 * @param contentView
	 *            设置padding的view
	 * @return {@link SoftInputAdjuster}
	 */
	public static SoftInputAdjuster create(Activity activity, View contentView) {
		return new SoftInputAdjuster(activity, contentView);
	}

	/**
	 * 开启调整
	 */
	public final void enable() {
		// Starts with the keyboard hidden and lets the window resize while it is shown.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Only KitKat and newer get the padding listener; older versions rely on the resize mode
		// alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		}
	}
}
