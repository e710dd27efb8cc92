package com.gardatec.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The SDK's loading dialog: a spinner while a request runs. setStyle picks its size (0 the small
 * spinner, any other the large one).
 */
public class LoadingDialog extends Dialog {

	private final FrameLayout frame;

	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		frame = new FrameLayout(context);
		setContentView(frame);
		setStyle(0);
	}

	public void setStyle(int style) {
		frame.removeAllViews();
		ProgressBar bar = new ProgressBar(getContext(), null,
				style == 0 ? android.R.attr.progressBarStyleSmall : android.R.attr.progressBarStyleLarge);
		frame.addView(bar);
	}
}
