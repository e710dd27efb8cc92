/*
 * Looks up the five child views of an inflated card once, so recycled views reuse them on every
 * later bind without searching again.
 */
package com.dorrario.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CardViewHolder {
	public ImageView logo, badge;
	public TextView title, subtitle, number;
	public CardViewHolder(View v){
		logo = (ImageView) v.findViewById(2131371921);
		title = (TextView) v.findViewById(2131371922);
		badge = (ImageView) v.findViewById(2131371923);
		subtitle = (TextView) v.findViewById(2131371925);
		number = (TextView) v.findViewById(2131371924);
	}
}
