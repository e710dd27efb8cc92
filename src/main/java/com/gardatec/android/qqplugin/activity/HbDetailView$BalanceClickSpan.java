package com.gardatec.android.qqplugin.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Click span for the balance links in the status and bottom tip texts. It routes taps back through
 * the owning view's sendWhat.
 */
class HbDetailView$BalanceClickSpan extends ClickableSpan {
	final HbDetailView detailView;

	HbDetailView$BalanceClickSpan(HbDetailView hbdetailview1) {
		super();
		detailView = hbdetailview1;
	}

	/**
	 * Test "余额使用" before "余额", because the first contains the second. Checking "余额" first would
	 * send every tap to GotoBalanceActivity (11) and never reach GotoBalanceUse (10).
	 */
	@Override
	public void onClick(View v) {
		String vStr = ((TextView) v).getText().toString();
		if (vStr.contains("余额使用")) {
			detailView.sendWhat(10);
		} else if (vStr.contains("余额")) {
			detailView.sendWhat(11);
		}
		return;
	}

	@Override
	// 修改提示文字显示与样式
	public void updateDrawState(TextPaint paint) {
		// Draws the clickable part in this color with no underline, in place of the default link
		// style.
		paint.setColor(Color.rgb(207, 58, 80));
		paint.setUnderlineText(false);
	}
}
