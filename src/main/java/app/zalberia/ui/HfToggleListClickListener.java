/*
 * Click handler that hides the tip view and switches the option list between shown and gone.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

public final class HfToggleListClickListener implements View.OnClickListener {
	final APHFPayActivity	activity;

	public HfToggleListClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		APHFPayActivity.getTipView(this.activity).setVisibility(View.GONE);
		// isShown also needs every ancestor to be visible, so a VISIBLE list inside a hidden
		// parent counts as not shown and is set VISIBLE.
		if (APHFPayActivity.getOptionListView(this.activity).isShown()) {
			APHFPayActivity.getOptionListView(this.activity).setVisibility(View.GONE);
		} else {
			APHFPayActivity.getOptionListView(this.activity).setVisibility(View.VISIBLE);
		}
	}
}
