/*
 * Draws its text one character at a time at precomputed positions, wrapping to a new line when the
 * next character would pass the available width. setText stores the string, zeroes maxWidth and
 * requests layout. onMeasure then calls measureAndLayout, which picks the width and calls
 * layoutText to fill charPositions and set the view height. When the layout width is WRAP_CONTENT,
 * the width is the sum of the glyph bounds plus gaps. onDraw reads charPositions, so it relies on
 * layoutText having run for the current text.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.regex.Pattern;

public class MyTextView extends TextView {

	private int maxWidth;
	private int lineHeight;
	private int baseline;
	private String text;

	private int lineGap;
	private int charGap;
	private int wideCharGap;
	private Paint paint;
	int charCount;
	int[][] charPositions;

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 4dp at density 1.5 gives 6.5,
		// truncated to 6.
		return (int) (dp * scale + 0.5f);
	}

	protected void measureAndLayout() {
		// A maxWidth of zero means the current text is not yet laid out; setText resets it, so
		// this runs once per text.
		if (!TextUtils.isEmpty(text) && maxWidth == 0) {
			maxWidth = getWidth();
			if (maxWidth == 0) {
				maxWidth = getMeasuredWidth();
			}

			if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				final int textSize = text.length();
				// Starts from 4dp of padding, then adds each glyph width plus the gap that
				// layoutText will put before it.
				int width = dpToPx(getContext(), 4);
				for (int i = 0; i < textSize; i++) {
					final String word = String.valueOf(text.charAt(i));
					final Rect r = new Rect();
					paint.getTextBounds(word, 0, 1, r);
					int wordWidth = r.width();
					// These two brackets get an extra wideCharGap on each side.
					if (word.equals("《") || word.equals("（"))
						wordWidth += wideCharGap * 2;
					if (i == 0)
						width += wordWidth;
					else if (isWordText(word)) {
						width += wideCharGap + wordWidth;
					} else
						width += charGap + wordWidth;
				}
				setWidth(width);
				maxWidth = width;
			}
			// With no width yet, layout waits for a later measure pass.
			if (maxWidth > 0)
				layoutText(text);
		}
	}

	public void layoutText(String text) {
		charCount = text.length();
		charPositions = new int[charCount][2];
		float size = 0;
		int line = 1, startX = 0;
		for (int i = 0; i < charCount; i++) {
			final String word = String.valueOf(text.charAt(i));
			Rect r = new Rect();
			paint.getTextBounds(word, 0, 1, r);
			int wordWidth = r.width();
			if (word.equals("《") || word.equals("（"))
				wordWidth += wideCharGap * 2;
			size = wordWidth;
			// If a character would end past maxWidth, it starts the next line at x 0; a character
			// wider than maxWidth still sits alone on its line.
			if ((startX + size) > maxWidth) {
				line++;
				startX = 0;
			}
			charPositions[i][0] = startX;
			charPositions[i][1] = baseline + (lineHeight + lineGap)
					* (line - 1);

			if (isWordText(word))
				startX += size + wideCharGap;
			else
				startX += size + charGap;
		}
		// The height covers every line used, so a wrap makes the view taller.
		setHeight((lineHeight + lineGap) * line);
	}

	public void initPaint() {
		paint = getPaint();
		final Paint.FontMetrics fm = paint.getFontMetrics();
		// lineHeight spans font top to descent plus 2px, and baseline is the distance from the top
		// to the baseline.
		lineHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
		baseline = (int) Math.ceil(-fm.top);
		charGap = dpToPx(getContext(), 4.0f);
		wideCharGap = dpToPx(getContext(), 4.0f);
	}

	public boolean isWordText(String text) {
		// Only a single ASCII letter, digit or underscore gets wideCharGap; both gaps are 4dp
		// here.
		Pattern pattern = Pattern.compile("^[A-Za-z0-9_]+$");
		return pattern.matcher(text).matches();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(text)) {
			for (int i = 0; i < charCount; i++) {
				canvas.drawText(String.valueOf(text.charAt(i)),
						charPositions[i][0], charPositions[i][1], paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureAndLayout();
	}

	public void setText(String text) {
		this.text = text;
		maxWidth = 0;
		requestLayout();
		invalidate();
	}
}
