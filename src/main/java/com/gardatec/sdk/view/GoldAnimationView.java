/*
 * Two-phase icon animation driven by one ValueAnimator. First, a copy of the icon slides down with
 * the animated Float progress. When that run ends, the same animator is restarted and the icon
 * bursts into circles that move outward and shrink. The caller must register this view as both
 * update listener and animator listener: onAnimationUpdate feeds progress and onAnimationEnd
 * switches phases.
 */
package com.gardatec.sdk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class GoldAnimationView extends View implements Animator.AnimatorListener,
		ValueAnimator.AnimatorUpdateListener {

	public GoldAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (icon != null)
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
	}

	public GoldAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (icon != null)
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
	}

	public GoldAnimationView(Context context) {
		super(context);
		if (icon != null)
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
	}

	private ValueAnimator	animator;
	private boolean			exploding;
	private float			progress;
	private Paint			paint;
	private float			angleStep;
	private int				count;
	private int				spreadDistance;
	private int				circleRadius;
	/**
	 * Field initializers run after the super constructor, so icon is whatever background View set
	 * up from its attributes; without one, nothing is drawn.
	 */
	private Drawable icon = this.getBackground();

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (icon != null) {
			canvas.save();
			canvas.translate(this.getWidth() / 2f - icon.getIntrinsicWidth() / 2f, 0);
			icon.draw(canvas);
			canvas.restore();

			if (exploding) {
				// burst into shrinking circles
				for (int i = 0; i < count; ++i) {
					// Circle i sits at angle angleStep*i, spreadDistance*progress from a point
					// near the bottom center, and y subtracts the sine so angles between 0 and pi
					// go upward. At progress 0.5 the circles are halfway out at half radius.
					float x = (float) ((this.getWidth() / 2f - circleRadius / 4.3f) + spreadDistance
							* Math.cos(angleStep * i) * progress);
					float y = (float) ((this.getHeight()) - spreadDistance
							* Math.sin(angleStep * i) * progress);
					canvas.drawCircle(x, y, circleRadius * (1.0f - progress), paint);
				}
			} else {
				// move the icon down with the progress
				canvas.save();
				canvas.translate(this.getWidth() / 2f - icon.getIntrinsicWidth() / 2f, progress * this.getHeight());
				icon.draw(canvas);
				canvas.restore();
			}
		}
	}

	/**
	 * All drawing happens in draw after super.draw, so onDraw stays empty.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (exploding == false) {
			exploding = true;
			animator = (ValueAnimator) animation;
			// Removing the listener before the restart keeps the second run's end from triggering
			// again, and repeat count 0 makes that run play once.
			animator.removeListener(this);
			animator.setRepeatCount(0);
			animator.start();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		progress = ((Float) animation.getAnimatedValue()).floatValue();
		invalidate();
	}
}
