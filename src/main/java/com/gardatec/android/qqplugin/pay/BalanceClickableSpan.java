/*
 * A clickable text span drawn in a fixed red with no underline; a click posts a message code to
 * its HbDetailView based on the clicked text.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

final class BalanceClickableSpan extends ClickableSpan {
	BalanceClickableSpan(HbDetailView view) {
	this.holder = view;
	}
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.rgb(207, 58, 80));
		ds.setUnderlineText(false);
		}
	public void onClick(View widget) {
		String txtValue = ((TextView)widget).getText().toString();
		// The longer phrase is tested first because any text containing it also contains the
		// shorter word. That phrase posts 10, other text with the word posts 11, and anything else
		// posts nothing.
		if (txtValue.contains("余额使用")) {
		holder.postWhat(10);
		} else if (txtValue.contains("余额")) {
		holder.postWhat(11);
		}
		}
	private HbDetailView holder;
}
