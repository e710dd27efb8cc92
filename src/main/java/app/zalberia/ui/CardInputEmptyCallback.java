/*
 * An answer callback tied to the card-input activity whose onAnswer ignores every response, for
 * callers that need a callback but no reaction.
 */
package app.zalberia.ui;

import com.pay.http.APBaseHttpAns;
import com.pay.ui.channel.APMCardInputActivity;

public final class CardInputEmptyCallback implements AnswerCallback {
	final APMCardInputActivity	activity;

	public CardInputEmptyCallback(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnswer(APBaseHttpAns ans) {
	}
}
