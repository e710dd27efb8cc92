/*
 * A variant of the six-digit field that draws the six slots as cells divided by five thin filled
 * bars in a different gray, instead of gray circles. The buffer, key handling and keyboard
 * suppression all come from the parent. Both constructors recolor mPaintBackground after the
 * parent has created it.
 */
package com.gardatec.tenpayplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class SixPasswdFullScreenEditText extends SixPasswdDialogEditText {

	private static int PASSWD_BACKGROUND_COLOR = 0xFFC8C7CC;

	public SixPasswdFullScreenEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaintBackground.setColor(PASSWD_BACKGROUND_COLOR);
	}

	public SixPasswdFullScreenEditText(Context context) {
		super(context, null);

		mPaintBackground.setColor(PASSWD_BACKGROUND_COLOR);
	}

	@Override
	protected void drawPasswdDot(Canvas canvas) {
		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();

		// The divider is 1 dp, and the six cells share the width left after five dividers. With
		// width 605 and density 1, itemSize is 100, divider i covers x from 100(i+1)+i to one
		// pixel further, and dot i is centered at 50 + 101i.
		int space = (int) (mDensity * 1);
		int itemSize = (viewWidth - space * 5)
				/ PASSWD_LENGTH;

		int len = mInputText.length();

		for (int i = 0; i < PASSWD_LENGTH - 1; i++) {
			canvas.drawRect(itemSize * (i + 1) + space * i, 0, itemSize
					* (i + 1) + space * (i + 1), viewHeight, mPaintBackground);
		}

		for (int i = 0; i < len; i++) {
			canvas.drawCircle(itemSize / 2 + i * (itemSize + space),
					viewHeight / 2, PASSWD_BLACK_DOT_SIZE * mDensity,
					mPaintForeground);
		}

		// Unlike the parent, this measures on every draw and keeps the current top, right and
		// bottom padding.
		if (len == PASSWD_LENGTH) {
			this.setPadding(viewWidth,
					this.getPaddingTop(), this.getPaddingRight(),
					this.getPaddingBottom());
		} else {
			this.setPadding(mInitPaddingLeft + len * (itemSize + space),
					this.getPaddingTop(), this.getPaddingRight(),
					this.getPaddingBottom());
		}

	}
}
