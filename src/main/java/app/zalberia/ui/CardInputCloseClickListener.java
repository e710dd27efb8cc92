/*
 * Closes the card-input screen by finishing its activity, with no report record and no custom
 * animation, unlike the back handler.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

/**
 * 关闭界面
 */
public final class CardInputCloseClickListener implements View.OnClickListener {
	final APMCardInputActivity	activity;

	public CardInputCloseClickListener(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 关闭当前界面
		this.activity.finish();
	}
}
