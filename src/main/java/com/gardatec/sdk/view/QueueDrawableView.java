/*
 * Lays out a horizontal, centred row of at most maxCount drawables and animates it whenever an
 * item is added. Existing items slide to their new slots while the new item slides in from
 * stepDistance to the right and fades in. When the row is full, the first item also slides left
 * and fades out, and onAnimationEnd then removes it. Slot positions come from layoutOffset plus
 * centerOffset. Beyond foldCount items the drawables overlap by a scaled amount instead of being
 * separated by gaps. One ValueAnimator drives every wrapper through onAnimationUpdate, and onDraw
 * paints each drawable at its currentX.
 */
package com.gardatec.sdk.view;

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

public class QueueDrawableView extends View implements ValueAnimator.AnimatorListener,
		ValueAnimator.AnimatorUpdateListener {

	/**
	 * Ordered left to right; holds maxCount+1 entries between a full add and onAnimationEnd.
	 */
	private List wrappers;
	private int maxCount = 6;
	private int baseGap = 10;
	private int shrinkRange = 30;
	private int stepDistance = 100;
	/**
	 * Item count above which items overlap instead of being gapped; configure keeps it at maxCount
	 * - 2.
	 */
	private int foldCount = maxCount - 2;
	private int gapLimit = 2;

	private ValueAnimator animator;

	/**
	 * Width of the first accepted drawable; used as every slot's width and as the wrap-content
	 * height.
	 */
	private int itemWidth;

	public QueueDrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public QueueDrawableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QueueDrawableView(Context context) {
		super(context);
		init();
	}

	/**
	 * Only stores parameters; existing items keep their positions until the next add or
	 * setInitDrawables.
	 */
	public void configure(int baseGap, int shrinkRange, int maxCount, int gapLimit, int stepDistance) {
		this.baseGap = baseGap;
		this.shrinkRange = shrinkRange;
		this.stepDistance = stepDistance;
		this.maxCount = maxCount;
		foldCount = maxCount - 2;
		this.gapLimit = gapLimit;
	}

	public void setInitDrawables(List drawables) {
		// Null or empty input leaves the current items in place.
		if (null == drawables || drawables.size() == 0) {
			return;
		}
		wrappers.clear();
		// Drawables past maxCount and ones with zero intrinsic size are skipped.
		for (int i = 0; i < drawables.size() && i < maxCount; i++) {
			Drawable d = (Drawable) drawables.get(i);
			if (isValidDrawable(d)) {
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				wrappers.add(new QueueDrawableView$DrawableWraper(d));
			}
		}
		int acturalCount = wrappers.size();
		if (acturalCount == 0) {
			return;
		}
		itemWidth = ((QueueDrawableView$DrawableWraper) wrappers.get(0)).drawable.getIntrinsicWidth();
		int offsetX = centerOffset(acturalCount, itemWidth);
		for (int i = 0; i < wrappers.size(); i++) {
			QueueDrawableView$DrawableWraper next = (QueueDrawableView$DrawableWraper) wrappers.get(i);
			int pos = layoutOffset(i, itemWidth, acturalCount);
			// Start, target and current are equal, so items appear in place with no animation.
			next.setPosition(pos + offsetX, pos + offsetX, pos + offsetX);
		}
		requestLayout();
		invalidate();
	}

	public void addDrawable(Drawable d) {
		if (!isValidDrawable(d)) {
			return;
		}
		int size = wrappers.size();
		if (size == 0) {
			itemWidth = d.getIntrinsicWidth();
		}
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Room left: re-centre the grown row, move each old item to its new slot, and start the
		// new item stepDistance right of its slot.
		if (size < maxCount) {
			int newSize = size + 1;
			int offset = centerOffset(newSize, itemWidth);
			for (int i = 0; i < newSize; i++) {
				int newPos = offset + layoutOffset(i, itemWidth, newSize);
				if (i == size) {
					wrappers.add(new QueueDrawableView$DrawableWraper(d, newPos + stepDistance, newPos));
				} else {
					QueueDrawableView$DrawableWraper update = (QueueDrawableView$DrawableWraper) wrappers.get(i);
					update.moveTo(newPos);
				}
			}
			requestLayout();
		} else {
			// queue is full: shift every item one slot left, the first one slides out
			for (int i = size; i > 0; i--) {
				QueueDrawableView$DrawableWraper before = (QueueDrawableView$DrawableWraper) wrappers.get(i - 1);
				if (i == size) {
					wrappers.add(new QueueDrawableView$DrawableWraper(d, before.targetX + stepDistance,
							before.targetX));
				} else {
					QueueDrawableView$DrawableWraper next = (QueueDrawableView$DrawableWraper) wrappers.get(i);
					next.moveTo(before.targetX);
				}
			}
			QueueDrawableView$DrawableWraper first = (QueueDrawableView$DrawableWraper) wrappers.get(0);
			// This item stays in the list and fades out; onAnimationEnd removes it.
			first.moveTo(first.targetX - stepDistance);
		}
		// end() snaps the previous run to its final values and calls onAnimationEnd; alphas are
		// then reset to opaque before the restart.
		if (animator.isRunning()) {
			animator.end();
			for (Iterator i = wrappers.iterator(); i.hasNext(); ((QueueDrawableView$DrawableWraper) i.next()).applyAlpha(1.0F, false)) {
			}
		}
		animator.start();
	}

	private void init() {
		// The 0..1 fraction feeds interpolate and applyAlpha directly.
		animator = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F }).setDuration(250L);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(this);
		animator.addListener(this);
		wrappers = new ArrayList();
	}

	private boolean isValidDrawable(Drawable d) {
		return null != d && d.getIntrinsicHeight() != 0 && d.getIntrinsicWidth() != 0;
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Recycles the bitmap behind each BitmapDrawable, skipping recycled ones, then empties the
		// list, so drawables must be supplied again after reattaching.
		if (null == wrappers || wrappers.size() == 0) {
			return;
		}
		for (Iterator i = wrappers.iterator(); i.hasNext();) {
			QueueDrawableView$DrawableWraper wrapper = (QueueDrawableView$DrawableWraper) i.next();
			if ((null == wrapper) || (null == wrapper.drawable)
					|| !(wrapper.drawable instanceof BitmapDrawable)) {
				continue;
			}
			Bitmap bitmap = ((BitmapDrawable) wrapper.drawable).getBitmap();
			if ((null == bitmap) || (bitmap.isRecycled())) {
				continue;
			}
			bitmap.recycle();
		}

		wrappers.clear();
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		// 0 is UNSPECIFIED; content height is taken as itemWidth, not the drawables' heights.
		case 0:
		case MeasureSpec.AT_MOST:
			if ((null != wrappers) && (wrappers.size() != 0)) {
				return itemWidth;
			}
			return 0;
		case MeasureSpec.EXACTLY:
			return specSize;
		}
		return 0;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		// Only UNSPECIFIED measures content, as the full row width; AT_MOST takes all offered
		// width.
		case 0:
			if ((null != wrappers) && (wrappers.size() != 0)) {
				return offsetAt(wrappers.size(), itemWidth);
			}
			return 0;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			return specSize;
		}
		return 0;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ((null == wrappers) || (wrappers.size() == 0)) {
			return;
		}
		for (int i = 0; i < wrappers.size(); i++) {
			QueueDrawableView$DrawableWraper next = (QueueDrawableView$DrawableWraper) wrappers.get(i);
			if (null != next) {
				canvas.save();
				// Bounds start at 0,0, so translating by currentX places each item; y stays 0.
				canvas.translate(next.currentX, 0.0F);
				next.drawable.draw(canvas);
				canvas.restore();
			}
		}
	}

	public void onAnimationUpdate(ValueAnimator animation) {
		if ((null == animation) || (null == wrappers) || (wrappers.size() == 0)) {
			return;
		}
		float progress = ((Float) animation.getAnimatedValue()).floatValue();
		int size = wrappers.size();

		for (int i = 0; i < size; i++) {
			QueueDrawableView$DrawableWraper next = (QueueDrawableView$DrawableWraper) wrappers.get(i);
			if (null != next) {
				// the newest item fades in, the overflowing first item fades out
				if (i == size - 1) {
					next.applyAlpha(progress, false);
				}
				// size exceeds maxCount only during a full add.
				if ((i == 0) && (size > maxCount)) {
					next.applyAlpha(progress, true);
				}
				next.interpolate(progress);
			}
		}
		postInvalidate();
	}

	private int gapAt(int index) {
		// Example with defaults (baseGap 10, foldCount 4, gapLimit 2): index 2 keeps 10, index 3
		// gives (int)(0.35*10)=3, index 4 gives 1.
		int defGap = baseGap;
		if (index > gapLimit) {
			float p = Math.abs(foldCount - index) * 1.0F / foldCount;
			defGap = (int) ((p + 0.1F) * defGap);
		}
		return defGap;
	}

	private int scaledOffset(int offset) {
		// Overlap per item; the divisor is 2 since foldCount is maxCount - 2. Defaults
		// (shrinkRange 30, maxCount 6): 5 items give 15, 6 give 30.
		return (int) (shrinkRange * (1.0F - 1.0F * (maxCount - offset) / (maxCount - foldCount)));
	}

	// total width taken by the given number of items
	private int offsetAt(int index, int itemWidth) {
		// Example with itemWidth 50 and defaults: 3 items take 150+2*3=156, 6 items take
		// 6*20+30=150.
		int offset = 0;
		if (index <= foldCount) {
			offset += index * itemWidth;
			if (index > 1) {
				offset += (index - 1) * gapAt(index);
			}
		} else {
			int scaled = scaledOffset(index);
			offset += index * (itemWidth - scaled) + scaled;
		}
		return offset;
	}

	private int centerOffset(int acturalCount, int itemWidth) {
		// Negative when the row is wider than the view.
		return (getWidth() - offsetAt(acturalCount, itemWidth)) / 2;
	}

	public void onAnimationEnd(Animator animation) {
		// Drops the item that slid out during a full add, bringing the list back to maxCount.
		if (wrappers.size() > maxCount) {
			wrappers.remove(0);
		}
	}

	// x offset of the item at index, relative to the start of the row
	private int layoutOffset(int index, int itemWidth, int acturalCount) {
		// Every index uses the gap or overlap of the whole count; e.g. 5 items of width 50 step by
		// 35, so item 4 sits at 140 and ends at 190, matching offsetAt.
		int offset = 0;
		if (acturalCount <= foldCount) {
			offset += index * itemWidth;
			if (acturalCount > 0) {
				offset += index * gapAt(acturalCount);
			}
		} else {
			offset += index * (itemWidth - scaledOffset(acturalCount)) + 0;
		}
		return offset;
	}

	/**
	 * Start, cancel and repeat need no handling.
	 */
	public void onAnimationStart(Animator animation) {
	}

	public void onAnimationCancel(Animator animation) {
	}

	public void onAnimationRepeat(Animator animation) {
	}

}
