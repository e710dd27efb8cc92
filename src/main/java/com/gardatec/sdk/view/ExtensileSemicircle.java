/*
 * Draws a white circle whose top arc spans the view's bottom corners, and flattens it as
 * currentRadius grows. setR changes currentRadius either at once or, when dropping from above 1000
 * to 0, in 50 Handler-posted ticks that each call run.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class ExtensileSemicircle extends View implements Runnable {

	private boolean			needsInit	= true;
	int						currentRadius, height, width, step;
	int						radius, centerX, centerY;
	private Paint			paint;
	private Handler			handler;

	public ExtensileSemicircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public ExtensileSemicircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ExtensileSemicircle(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		handler = new Handler();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (currentRadius < 0) {
			currentRadius = 0;
		}
		// Moving the center down by currentRadius while enlarging the radius by the same amount
		// keeps the top point fixed and flattens the arc.
		canvas.drawCircle(centerX, centerY + currentRadius, radius + currentRadius, paint);
	}

	public void setR(int r) {
		// A drop from above 1000 to 0 animates: step is the distance divided by 50, rounded up
		// (2000 gives 40), and 50 ticks are posted 20 ms apart. Any other call sets the value at
		// once and zeroes step, which turns pending ticks into plain redraws.
		if (currentRadius - r > 1000 && r == 0) {
			step = (currentRadius - r + 49) / 50;
			for (int i = 0; i < 50; i++) {
				handler.postDelayed(this, i * 20);
			}
		} else {
			step = 0;
			if (currentRadius != r) {
				currentRadius = r;
				this.invalidate();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (needsInit) {
			height = this.getHeight();
			if (height > 0) {
				width = this.getWidth();
				// This radius puts the circle through both bottom corners with its top at half
				// height: width 400 and height 100 give radius 425 and centerY 475, so the top is
				// at 50.
				radius = width * width / (height * 4) + height / 4;
				centerX = width / 2;
				centerY = radius + height / 2;
				needsInit = false;
				currentRadius = 0;
			}
		}
	}

	@Override
	public void run() {
		currentRadius -= step;
		// A remainder below step is snapped to 0, and every tick redraws.
		if (currentRadius < step) {
			currentRadius = 0;
		}

		invalidate();
	}

}
