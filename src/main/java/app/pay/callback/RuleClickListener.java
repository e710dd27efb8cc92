package app.pay.callback;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/** The phone-bill rule line: a tap folds it away and opens the operator and business tips in its place. */
public final class RuleClickListener implements View.OnClickListener {
	final APHFPayActivity activity;

	public RuleClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		APHFPayActivity.getRuleLayout(activity).setVisibility(View.GONE);
		APHFPayActivity.getOperatorInfoLayout(activity).setVisibility(View.VISIBLE);
	}
}
