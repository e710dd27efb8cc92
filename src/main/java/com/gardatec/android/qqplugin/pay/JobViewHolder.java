/*
 * Cached row views that JobListAdapter stores as each row's tag.
 */
package com.gardatec.android.qqplugin.pay;

import android.widget.ImageView;
import android.widget.TextView;

final class JobViewHolder {
	public TextView tagView;
	public TextView nameView;
	public ImageView checkImage;
	JobViewHolder() {
	}
}
