/*
 * Supplies one clickable text row per entry in the owning dialog's items, reading the dialog's
 * fields directly, so a changed array shows on the next redraw. Rows are inflated once from a
 * named layout and reused through a ListItemHolder tag. Each row's background depends on where it
 * sits in the list, and its padding is put back after the background is changed.
 */
package com.gardatec.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatec.tenpayplugin.TenpayResourceUtil;

class DialogListAdapter extends BaseAdapter {
	final CustomDialog dialog;

	DialogListAdapter(CustomDialog dlg) {
		dialog = dlg;
	}

	@Override
	public int getCount() {
		// A null items array counts as zero rows.
		return (dialog.items != null) ? dialog.items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are offered, and rows are told apart only by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is created on first use and cached on the dialog.
		if (dialog.inflater == null) {
			dialog.inflater = (LayoutInflater) dialog.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		if (convertView == null) {
			convertView = dialog.inflater.inflate(TenpayResourceUtil
					.getLayoutId(dialog.appContext,"custom_dialog_list_item"), null);
			final ListItemHolder holder = new ListItemHolder(dialog);
			holder.textView = (TextView) convertView.findViewById(TenpayResourceUtil.getId(dialog.appContext,"item_text"));
			if (holder.textView != null) {
				// Keep the layout's own background so middle rows can be given it back.
				holder.background = holder.textView.getBackground();
			}
			convertView.setTag(holder);
		}
		final ListItemHolder holder = (ListItemHolder) convertView.getTag();
		if (holder.textView != null) {
			holder.textView.setText(dialog.items[position]);
			// A fresh listener is set on every bind, so a recycled row reports its current
			// position rather than the one it was built for.
			holder.textView
					.setOnClickListener(new ListItemClickListener(dialog,

							position));
			// Padding is read before the background change because setting a background drawable
			// can replace the view's padding with the drawable's own.
			int old_padding_top = holder.textView.getPaddingTop();
			int old_padding_left = holder.textView.getPaddingLeft();
			int old_padding_right = holder.textView.getPaddingRight();
			int old_padding_bottom = holder.textView.getPaddingBottom();
			// A single item gets the single background. Otherwise the first and last rows get the
			// top and bottom ones. With 3 items, rows 0 and 2 are set and row 1 gets back the
			// layout's own background.
			if (dialog.items.length == 1) {
				holder.textView.setBackgroundResource(TenpayResourceUtil.getDrawableId(dialog.appContext,"custom_dialog_list_item_single_bg_selector"));
			} else if (position == 0) {
				holder.textView.setBackgroundResource(TenpayResourceUtil.getDrawableId(dialog.appContext,"custom_dialog_list_item_up_bg_selector"));

			} else if (position == (dialog.items.length - 1)) {
				holder.textView.setBackgroundResource(TenpayResourceUtil.getDrawableId(dialog.appContext,"custom_dialog_list_item_down_bg_selector"));
			} else {
				holder.textView.setBackgroundDrawable(holder.background);
			}
			holder.textView.setPadding(old_padding_left, old_padding_top,
					old_padding_right, old_padding_bottom);
		}
		return convertView;
	}

}
