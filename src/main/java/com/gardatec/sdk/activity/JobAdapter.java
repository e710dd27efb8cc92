package com.gardatec.sdk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.R;

import unnamed.DialogThemeResolver;

/**
 * 职业Adapter
 */
final class JobAdapter extends BaseAdapter {
	/**
	 * needNoLimit (show the first, "no limit", entry) and selectedId are read from the activity on every call, so the list always
	 * reflects their current values.
	 */
	final JobSelectionActivity activity;
	/**
	 * 职业名描述
	 */
	private String[] names = DialogThemeResolver.getJobNames();
	private String[] labels = DialogThemeResolver.getJobLabels();
	private int[] backgrounds = DialogThemeResolver.getJobBackgrounds();

	JobAdapter(JobSelectionActivity va) {
		this.activity = va;
	}

	/**
	 * With needNoLimit false the first entry is hidden and the count is one less. For example, 5
	 * names give 4 rows.
	 */
	public int getCount() {
		if (activity.needNoLimit) {
			return names.length;
		}
		return names.length - 1;
	}

	public Object getItem(int position) {
		if (activity.needNoLimit) {
			return names[position];
		}
		// Shifts by one to skip the hidden first entry.
		return names[position + 1];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// Only new rows are inflated and wired; recycled rows reuse the holder stored in their
		// tag.
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(R.layout.job_list_item, parent, false);
			JobViewHolder holder = new JobViewHolder();
			holder.badge = (TextView) view.findViewById(R.id.job_badge);
			holder.title = (TextView) view.findViewById(R.id.job_name);
			holder.check = (ImageView) view.findViewById(R.id.job_checked);
			view.setTag(holder);
		}
		JobViewHolder holder = (JobViewHolder) view.getTag();
		// After this shift, position indexes names, labels and backgrounds directly, so the three
		// arrays must line up.
		if (!activity.needNoLimit) {
			position++;
		}
		holder.badge.setText(labels[position]);
		holder.badge.setBackgroundResource(backgrounds[position]);
		// The last entry never shows a badge, and neither does the first when it is shown.
		if (position < names.length - 1) {
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.badge.setVisibility(View.INVISIBLE);
		}
		if (activity.needNoLimit && position == 0) {
			holder.badge.setVisibility(View.INVISIBLE);
		}
		holder.title.setText(names[position]);
		// selectedId is compared with the array index, not the list position.
		if (activity.selectedId == position) {
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.check.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
