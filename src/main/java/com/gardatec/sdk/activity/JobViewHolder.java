/*
 * Holds the badge, name and check-mark views of one job list row.
 */
package com.gardatec.sdk.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 记录职业选择项控件
 */
final class JobViewHolder {
	public TextView badge;
	public TextView title;
	public ImageView check;
}
