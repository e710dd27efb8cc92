/*
 * Per-row cache kept as a list row's tag: its text view and the original background.
 */
package com.gardatec.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

class ListItemHolder {
	TextView textView;
	Drawable background;
	final CustomDialog dialog;

	ListItemHolder(CustomDialog dalog) {
		this.dialog = dalog;
	}

}
