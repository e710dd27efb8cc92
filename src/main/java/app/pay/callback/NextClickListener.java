package app.pay.callback;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/** The phone-bill screen's next button: what it does depends on the page state (onNextClick). */
public final class NextClickListener implements View.OnClickListener {
	final APHFPayActivity activity;

	public NextClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		APHFPayActivity.onNextClick(activity);
	}
}
