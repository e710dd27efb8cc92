/*
 * Paints a solid rectangle in one color, except for its upper-right square, which is filled by a
 * drawable resource. setCornerRect must be called before the first draw, because onDraw reads the
 * stored layout params for the size.
 */
package com.dorrario.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class RectWithUpperRightCorner extends RelativeLayout {

	private Paint paint = new Paint();
	private int color, left, top, cornerSize;
	private LinearLayout.LayoutParams layoutParams;

	public RectWithUpperRightCorner(Context context) {
		super(context);
		
		// A RelativeLayout skips onDraw by default, so clearing this flag lets the custom painting
		// run.
		setWillNotDraw(false);
	}

	public RectWithUpperRightCorner(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setWillNotDraw(false);
	}

	public RectWithUpperRightCorner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setWillNotDraw(false);
	}

	/**
	 * Only stores the values and does not invalidate, so a change shows up on the next redraw.
	 */
	public void setCornerRect(int color, int left, int top, int cornerSize, LinearLayout.LayoutParams layoutParams) {
		this.color     = color;
		this.left      = left;
		this.top       = top;
		this.cornerSize   = cornerSize;
		this.layoutParams = layoutParams;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.save();
		paint.setColor(color);
		
		// Body, leaving the upper right corner free
		canvas.drawRect(left, top, left + layoutParams.width - cornerSize, top + cornerSize, paint);
		// With left 0, top 0, width 100, height 60 and cornerSize 20, the top strip covers x 0 to
		// 80 and y 0 to 20. This rect covers x 0 to 100 and y 20 to 60.
		canvas.drawRect(left, top + cornerSize, left + layoutParams.width, top + layoutParams.height, paint);
		
		// Corner rect
		Drawable corner = getResources().getDrawable(2130840786);

		// These bounds match the square the two rects leave empty, which is x 80 to 100 and y 0 to
		// 20 in the example.
		corner.setBounds(left + layoutParams.width - cornerSize, top, 
				left + layoutParams.width, top + cornerSize);

		// Draw the corner
		corner.draw(canvas);
		
		canvas.restore();
	}
}
