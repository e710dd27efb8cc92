/*
 * Shows up to maxVisible drawables in one horizontal row, centered in the view, and animates each
 * addition. Each item is wrapped with a start, target and current x. addDrawable sets new targets,
 * then a 250 ms ValueAnimator running 0 to 1 drives onAnimationUpdate, which moves each current x,
 * fades the newest item in and, when the row is over capacity, fades the first one out until
 * onAnimationEnd drops it. onDraw only translates by the current x. The layout helpers layoutSpan,
 * itemOffset, baseFor and gapFor all share itemWidth, which is taken from the first item.
 */
package com.gardatec.android.qqplugin.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QueueDrawableView extends View implements Animator.AnimatorListener,
		ValueAnimator.AnimatorUpdateListener {
	private ValueAnimator animator;
	private List drawables;
	private int itemWidth;
	private int maxVisible = 6;
	private int minGap = 10;
	private int maxGap = 30;
	/**
	 * Distance to the right of its slot from which a new item slides in, and to the left of its
	 * old slot to which an evicted first item slides out.
	 */
	private int overlapOffset = 100;
	/**
	 * Counts up to this are laid out with gaps and larger counts overlap; setConfig recomputes it
	 * as maxVisible minus 2.
	 */
	private int sparseThreshold = 4;
	/**
	 * Up to this count gapFor returns minGap unchanged.
	 */
	private int denseThreshold = 2;

	public QueueDrawableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimator();
	}

	public QueueDrawableView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimator();
	}

	/**
	 * Height uses the first item's width and is 0 when the view is empty.
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);
		switch (mode) {
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
			if ((drawables != null) && (drawables.size() != 0))
				result = itemWidth;
			break;
		case View.MeasureSpec.EXACTLY:
			result = size;
			break;
		default:
			break;
		}
		return result;
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int mode = View.MeasureSpec.getMode(measureSpec);
		int size = View.MeasureSpec.getSize(measureSpec);
		switch (mode) {
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.EXACTLY:
			result = size;
			break;
		// AT_MOST takes the whole offered width so items can be centered in it; only an
		// unspecified width is sized to the span of every item in the list.
		case View.MeasureSpec.UNSPECIFIED:
			if ((drawables != null) && (drawables.size() != 0))
				result = layoutSpan(drawables.size(), itemWidth);
			break;
		default:
			break;
		}
		return result;
	}

	private boolean isValidDrawable(Drawable drawable) {
		if ((drawable == null) || (drawable.getIntrinsicHeight() == 0)
				|| (drawable.getIntrinsicWidth() == 0))
			return false;
		return true;
	}

	private int centerOffset(int num, int width) {
		return (getWidth()
				- layoutSpan(num, width)) / 2;
	}

	/**
	 * Gives the left edge of item i relative to the row start. In a sparse row each step is width
	 * plus gapFor(num); in a dense row it is width minus baseFor(num), so items overlap by that
	 * base. With defaults and width 100, three items sit at 0, 103, 206 and five at 0, 85, 170,
	 * 255, 340.
	 */
	private int itemOffset(int i, int width, int num) {
		int offset = 0;
		if (num <= sparseThreshold) {
			offset += width * i;
			if (num > 0)
				offset += gapFor(num) * i;
		} else {
			offset += (width - baseFor(num)) * i;
		}
		return offset;
	}

	/**
	 * Sets the overlap for a dense row, growing linearly to maxGap at maxVisible items: with
	 * defaults, 5 items give 30*(1-1/2)=15 and 6 give 30.
	 */
	private int baseFor(int num) {
		return (int) (maxGap * (1.0F - (maxVisible - num) * 1.0F
				/ (maxVisible - sparseThreshold)));
	}

	/**
	 * The gap shrinks as the count nears sparseThreshold: with defaults, 3 items give
	 * (int)(10*0.35)=3, while 1 or 2 items keep 10.
	 */
	private int gapFor(int num) {
		int i = minGap;
		if (num > denseThreshold)
			i = (int) (minGap * (0.1F + Math.abs(sparseThreshold - num)
					* 1.0F / sparseThreshold));
		return i;
	}

	/**
	 * Matches itemOffset, being the last item's offset plus one width. With width 100, 3 items
	 * give 300+2*3=306 and 6 items give 30+70*6=450.
	 */
	private int layoutSpan(int i, int width) {
		if (i <= sparseThreshold) {
			width *= i;
			if (i > 1) {
				width += (i - 1) * gapFor(i);
			}
		} else {
			int j = baseFor(i);
			width = j + (width - j) * i;
		}
		return width;
	}

	private void initAnimator() {
		this.animator = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F })
				.setDuration(250L);
		this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
		this.animator.addUpdateListener(this);
		this.animator.addListener(this);
		this.drawables = new ArrayList();
	}

	/**
	 * Only stores the values; items already placed keep their positions until the next addDrawable
	 * or setInitDrawables.
	 */
	public void setConfig(int minGap, int maxGap, int maxVisible,
			int denseThreshold, int overlapOffset) {
		this.minGap = minGap;
		this.maxGap = maxGap;
		this.overlapOffset = overlapOffset;
		this.maxVisible = maxVisible;
		this.sparseThreshold = (this.maxVisible - 2);
		this.denseThreshold = denseThreshold;
	}

	/**
	 * Drawables failing isValidDrawable are ignored. i is the count before adding, and every slot
	 * uses itemWidth, which only the first item added to an empty list sets.
	 */
	public void addDrawable(Drawable d) {
		if (isValidDrawable(d)) {

			int i = drawables.size();
			if (i == 0) {
				itemWidth = d.getIntrinsicWidth();
			}
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			if (i < maxVisible) {

				// While there is room, positions are recomputed for i+1 items, so existing items
				// slide to their new centered slots and the new one slides in from overlapOffset
				// right of its slot.
				int offset = centerOffset(i + 1, itemWidth);

				for (int j = 0; j < i + 1; j++) {
					int off = itemOffset(j, itemWidth, i + 1) + offset;
					if (j == i) {
						drawables.add(new DrawableWraper(d, off
								+ overlapOffset, off));
					} else {
						DrawableWraper dw = (DrawableWraper) drawables.get(j);
						dw.shiftTo(off);
					}
				}
				requestLayout();
			} else {

				// queue is full: every item moves one slot to the left
				for (int k = i; k > 0; k--) {
					DrawableWraper wraper = (DrawableWraper) drawables
							.get(k - 1);
					// Walking from the end down means each item reads its left neighbour's endX
					// before that neighbour is shifted; the new item takes the last item's old
					// slot.
					if (k == i) {
						drawables.add(new DrawableWraper(d, wraper.endX
								+ overlapOffset, wraper.endX));
					} else {
						((DrawableWraper) drawables.get(k)).shiftTo(
								wraper.endX);
					}
				}

				DrawableWraper wraper = (DrawableWraper) drawables
						.get(0);
				// The first item heads overlapOffset left of its old slot while fading out; the
				// list holds maxVisible+1 items until onAnimationEnd removes it.
				wraper.shiftTo(wraper.endX - overlapOffset);
			}

			// ValueAnimator.end() applies the final value and calls onAnimationEnd before the
			// restart, and alphas are reset to opaque so an item caught mid-fade does not keep a
			// partial alpha.
			if (animator.isRunning()) {
				animator.end();
				for (Iterator it = drawables.iterator(); it.hasNext();) {
					DrawableWraper wraper = (DrawableWraper) it.next();
					wraper.setFade(1.0F, false);
				}
			}

			animator.start();
		}
	}

	/**
	 * Holds one drawable with the x it moves from, the x it moves to and the x it is currently
	 * drawn at.
	 */
	class DrawableWraper {
		public Drawable drawable;
		public int drawX;
		public int endX;
		public int startX;

		public DrawableWraper(Drawable drawable) {
			this.drawable = drawable;
		}

		public DrawableWraper(Drawable drawable, int startX, int endX) {
			this.drawable = drawable;
			this.startX = startX;
			this.endX = endX;
		}

		/**
		 * Moves linearly between start and end, since the interpolator already shapes percent:
		 * start 200 and end 100 at 0.5 give 150.
		 */
		public void updatePosition(float percent) {
			drawX = (int) (startX + percent * (endX - startX));
		}

		/**
		 * Reverse fades out: at 0.25 the alpha is 191 instead of 63.
		 */
		public void setFade(float percent, boolean reverse) {
			if (reverse) {
				percent = 1.0f - percent;
			}
			drawable.setAlpha((int) (percent * 255F));
		}

		/**
		 * The next move starts from the previous target, not from drawX.
		 */
		public void shiftTo(int off) {
			startX = endX;
			endX = off;
		}

		public void setPositions(int start, int end, int draw) {
			startX = start;
			endX = end;
			drawX = draw;
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Drops the item that faded out while the row was full.
		if (drawables.size() > maxVisible)
			drawables.remove(0);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		if ((valueAnimator == null) || (drawables == null)
				|| (drawables.size() == 0))
			return;

		float percent = ((Float) valueAnimator.getAnimatedValue())
				.floatValue();
		int i = drawables.size();
		for (int j = 0; j < i; j++) {
			DrawableWraper w = (DrawableWraper) drawables
					.get(j);
			if (w == null)
				continue;
			// The newest item fades in; the first fades out only while the row is over capacity.
			if (j == i - 1)
				w.setFade(percent, false);
			if ((j == 0) && (i > maxVisible))
				w.setFade(percent, true);

			w.updatePosition(percent);
		}
		postInvalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if ((drawables == null) || (drawables.size() == 0))
			return;

		// Recycles the bitmap of every BitmapDrawable still held, so those bitmaps must not be
		// drawn after the view leaves its window; the list is then emptied.
		for (Iterator it = this.drawables.iterator(); it.hasNext();) {
			DrawableWraper w = (DrawableWraper) it.next();
			if ((w == null) || (w.drawable == null)
					|| (!(w.drawable instanceof BitmapDrawable)))
				continue;
			Bitmap b = ((BitmapDrawable) w.drawable).getBitmap();
			if ((b != null) && (!b.isRecycled()))
				b.recycle();
		}
		this.drawables.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if ((drawables == null) || (drawables.size() == 0))
			return;

		// Items are drawn in list order, so where a dense row overlaps, later items paint over
		// earlier ones; y is always 0.
		for (int i = 0; i < drawables.size(); i++) {
			DrawableWraper w = (DrawableWraper) drawables
					.get(i);
			if (w == null)
				continue;
			canvas.save();
			canvas.translate(w.drawX, 0.0F);
			w.drawable.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if ((drawables == null) || (drawables.size() == 0) || (w == oldw))
			return;
		// Positions were centered against the old width; move them to the new center.
		int span = layoutSpan(Math.min(drawables.size(), maxVisible), itemWidth);
		// With a span of 306, a width change from 400 to 600 gives 147 - 47 = 100.
		int delta = (w - span) / 2 - (oldw - span) / 2;
		for (Iterator it = drawables.iterator(); it.hasNext();) {
			DrawableWraper dw = (DrawableWraper) it.next();
			if (dw != null)
				dw.setPositions(dw.startX + delta, dw.endX + delta, dw.drawX + delta);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(measureWidth(widthSpec),
				measureHeight(heightSpec));
	}

	/**
	 * Replaces the row without animation. Only the first maxVisible list entries are examined, so
	 * invalid ones among them leave fewer items; a null or empty list keeps the current row.
	 */
	public void setInitDrawables(List list) {
		if ((list == null) || (list.size() == 0)) {
			return;
		}

		drawables.clear();
		for (int i = 0; i < list.size()
				&& i < maxVisible; i++) {
			Drawable drawable = (Drawable) list.get(i);
			if (isValidDrawable(drawable)) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				drawables.add(new DrawableWraper(drawable));
			}
		}

		int j = drawables.size();
		if (j == 0)
			return;

		itemWidth = ((DrawableWraper) drawables.get(0)).drawable
				.getIntrinsicWidth();

		int offset = centerOffset(j, itemWidth);

		for (int k = 0; k < drawables.size(); k++) {
			DrawableWraper w = (DrawableWraper) drawables.get(k);
			int loc = itemOffset(k, itemWidth, j) + offset;
			// Start, end and current x are all equal, so nothing moves until the next addDrawable.
			w.setPositions(loc, loc, loc);
		}
		requestLayout();
		invalidate();
	}
}
