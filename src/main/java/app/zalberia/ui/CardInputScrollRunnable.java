/*
 * Runnable that smoothly scrolls the card-input screen's main ScrollView to horizontal 0 and a
 * fixed vertical offset of 110 pixels.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.widget.ScrollView;

import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputScrollRunnable implements Runnable {
	final APMCardInputActivity	activity;

	public CardInputScrollRunnable(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ScrollView mainScrollView = (ScrollView) this.activity.findViewById(APCommMethod.getId(this.activity,
				"boss_unipay_ScrollView"));
		// Precondition: the current layout must contain this ScrollView, because the looked-up
		// view is used without a null check.
		mainScrollView.smoothScrollTo(0, 110);
	}
}
