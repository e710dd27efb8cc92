package com.gardatec.sdk.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.dorrario.R;

/**
 * Android TenpaySDKSwitch功能实现类
 *
 */
public class Switch extends CompoundButton {
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private Drawable thumbDrawable;
	private Drawable trackDrawable;
	private int thumbTextPadding;
	private int switchMinWidth;
	private int switchPadding;
	private CharSequence textOn;
	private CharSequence textOff;

	private int touchSlop;
	private float touchX;
	private float touchY;
	private VelocityTracker velocityTracker = VelocityTracker.obtain();
	private int minFlingVelocity;
	
	private float thumbPosition;
	private int switchWidth;
	private int switchHeight;
	private int thumbWidth;
	private int switchLeft;
	private int switchTop;
	private int switchRight;
	private int switchBottom;
	private TextPaint textPaint;
	private ColorStateList textColors;
	private Layout onLayout;
	private Layout offLayout;

	// 未触摸
	private static final int TOUCH_STATE_NONE = 0;
	// 已在滑块上按下，尚未拖动
	private static final int TOUCH_STATE_X = 1;
	// 正在拖动滑块
	private static final int TOUCH_STATE_Y = 2;
	// 当前触摸状态
	private int touchMode;

	public Switch(Context context) {
		this(context, null);
	}

	public Switch(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.a);
	}

	/**
	 * Switch with no style argument is themed through R.attr.a.
	 */
	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		Resources res = context.getResources();
		textPaint.density = res.getDisplayMetrics().density;

		thumbDrawable = res.getDrawable(R.drawable.bx);
		trackDrawable = res.getDrawable(R.drawable.by);

		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();

		refreshDrawableState();
		// Re-applying the current state puts the thumb at the end that matches it before the first
		// layout.
		setChecked(isChecked());

		// Setting a listener marks the view clickable, so a tap that never becomes a drag still
		// reaches CompoundButton's click toggle.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * 设置定制的字体.
	 * @param tf
	 */
	public void setSwitchTypeface(Typeface tf) {
		if (textPaint.getTypeface() != tf) {
			textPaint.setTypeface(tf);
			onLayout = null;
			offLayout = null;
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Sets the amount of padding between the switch and its text.
	 *
	 * @param pixels
	 *            Amount of padding in pixels
	 *
	 */
	public void setSwitchPadding(int pixels) {
		switchPadding = pixels;
		requestLayout();
	}

	/**
	 * Gets the amount of padding apply
	 *
	 * @return Amount of padding in pixels
	 *
	 */
	public int getSwitchPadding() {
		return switchPadding;
	}

	/**
	 * Sets the minimum width for the switch thumb and track.
	 *
	 * @param pixels
	 *            Minimum width for the switch in pixels
	 *
	 */
	public void setSwitchMinWidth(int pixels) {
		switchMinWidth = pixels;
		requestLayout();
	}

	/**
	 * Gets the minimum width for the switch thumb and track.
	 *
	 * @return Minimum width for the switch in pixels
	 *
	 */
	public int getSwitchMinWidth() {
		return switchMinWidth;
	}

	/**
	 * Sets the horizontal padding around the text within the switch thumb.
	 *
	 * @param pixels
	 *            Horizontal padding around the thumb text in pixels
	 *
	 */
	public void setThumbTextPadding(int pixels) {
		thumbTextPadding = pixels;
		requestLayout();
	}

	/**
	 * Gets the horizontal padding around the text within the switch thumb.
	 *
	 * @return Horizontal padding around the thumb text in pixels
	 *
	 */
	public int getThumbTextPadding() {
		return thumbTextPadding;
	}

	/**
	 * Sets the switch background drawable.
	 *
	 */
	public void setTrackDrawable(Drawable track) {
		trackDrawable = track;
		requestLayout();
	}

	/**
	 * Sets the switch background to the given Drawable, identified by its
	 * resource id.
	 *
	 */
	public void setTrackResource(int resId) {
		setTrackDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * Gets the switch background drawable.
	 *
	 */
	public Drawable getTrackDrawable() {
		return trackDrawable;
	}

	/**
	 * Sets the thumb drawable.
	 *
	 */
	public void setThumbDrawable(Drawable thumb) {
		thumbDrawable = thumb;
		requestLayout();
	}

	/**
	 * Sets the thumb to the given Drawable, identified by its resource id.
	 *
	 */
	public void setThumbResource(int resId) {
		setThumbDrawable(getContext().getResources().getDrawable(resId));
	}

	public Drawable getThumbDrawable() {
		return thumbDrawable;
	}

	/**
	 * Returns the text displayed when the button is in the checked state.
	 *
	 */
	public CharSequence getTextOn() {
		return textOn;
	}
	/**
	 * Sets the text displayed when the button is in the checked state.
	 *
	 */
	public void setTextOn(CharSequence textOn) {
		this.textOn = textOn;
		onLayout = null;
		requestLayout();
	}

	/**
	 * Returns the text displayed when the button is in the unchecked state.
	 *
	 */
	public CharSequence getTextOff() {
		return textOff;
	}


	/**
	 * Sets the text displayed when the button is in the unchecked state.
	 *
	 */
	public void setTextOff(CharSequence textOff) {
		this.textOff = textOff;
		offLayout = null;
		requestLayout();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each text layout is built once and kept until the on or off text or the typeface changes.
		if (onLayout == null) {
			onLayout = makeLayout(textOn);
		}
		if (offLayout == null) {
			offLayout = makeLayout(textOff);
		}

		Rect padding = tempRect;
		trackDrawable.getPadding(padding);

		int maxTextWidth = Math.max(onLayout.getWidth(), offLayout.getWidth());
		final int thumbIntrinsicWidth = thumbDrawable.getIntrinsicWidth();
		maxTextWidth = Math.max(maxTextWidth, thumbIntrinsicWidth);

		// Width is the largest of the minimum width, the track's own width, and room for the
		// widest text plus thumb padding on both sides and the track's padding. Example:
		// thumbTextPadding 2, widest text 40, track padding 3 and 3 gives 8 + 40 + 6 = 54.
		int switchWidth = Math.max(switchMinWidth, trackDrawable.getIntrinsicWidth());
		final int switchWidthTmp = thumbTextPadding * 4 + maxTextWidth + padding.left + padding.right;
		switchWidth = Math.max(switchWidth, switchWidthTmp);

		int switchHeight = trackDrawable.getIntrinsicHeight();
		// The thumb covers the widest text plus its padding on both sides, so with the numbers
		// above it is 44 wide.
		thumbWidth = thumbTextPadding * 2 + maxTextWidth;

		this.switchWidth = switchWidth;
		this.switchHeight = switchHeight;

		// The switch size must be stored first, because the superclass measures with
		// getCompoundPaddingRight, which adds switchWidth.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int measuredHeight = getMeasuredHeight();
		// The view is never shorter than the track.
		if (measuredHeight < switchHeight) {
			setMeasuredDimension(getMeasuredWidth(), switchHeight);
		}
	}

	private Layout makeLayout(CharSequence text) {
		CharSequence label = text != null ? text : "";
		return new StaticLayout(label, textPaint, (int) Math.ceil(Layout.getDesiredWidth(label, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
	}

	private boolean hitThumb(float x, float y) {
		thumbDrawable.getPadding(tempRect);
		final int thumbTop = switchTop - touchSlop;
		// The hit area is the thumb's current rectangle, widened by touchSlop on every side.
		// Adding 0.5 rounds the position to the nearest pixel.
		final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
		final int thumbRight = thumbLeft + thumbWidth + tempRect.left + tempRect.right + touchSlop;
		final int thumbBottom = switchBottom + touchSlop;
		return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			final float x = ev.getX();
			final float y = ev.getY();
			// A drag can only start from a press on the thumb while the switch is enabled.
			if (isEnabled() && hitThumb(x, y)) {
				touchMode = TOUCH_STATE_X;
				touchX = x;
				touchY = y;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			// Only a real drag ends here. A press that never moved falls through, so the
			// superclass handles it as a click.
			if (touchMode == TOUCH_STATE_Y) {
				stopDrag(ev);
				return true;
			}
			touchMode = TOUCH_STATE_NONE;
			velocityTracker.clear();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			switch (touchMode) {
			case TOUCH_STATE_X: {
				final float x = ev.getX();
				final float y = ev.getY();
				// Moving past touchSlop on either axis turns the press into a drag.
				final boolean xMoved = Math.abs(x - touchX) > touchSlop;
				final boolean yMoved = Math.abs(y - touchY) > touchSlop;
				if (xMoved || yMoved) {
					touchMode = TOUCH_STATE_Y;
					// This stops a scrolling parent from taking the rest of the gesture.
					getParent().requestDisallowInterceptTouchEvent(true);
					touchX = x;
					touchY = y;
				} else {
					return super.onTouchEvent(ev);
				}
				return true;
			}
			case TOUCH_STATE_Y: {
				final float x = ev.getX();
				final float dx = x - touchX + thumbPosition;
				// The thumb stays between 0 and the scroll range. Example: range 4 and a raw
				// position of 7 gives 4.
				final float newPos = Math.max(0, Math.min(dx, getThumbScrollRange()));
				if (newPos != thumbPosition) {
					thumbPosition = newPos;
					touchX = x;
					invalidate();
				}
				return true;
			}
			default: {
				return super.onTouchEvent(ev);
			}
			}
		}
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Called from onTouchEvent to end a drag operation.
	 * 
	 */
	private void stopDrag(MotionEvent ev) {
		touchMode = TOUCH_STATE_NONE;

		// The new state is kept only on ACTION_UP while the switch is still enabled. A cancel or a
		// disable during the drag snaps the thumb back.
		final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();

		// Commit the change if the event is up and not canceled and the switch
		// has not been disabled during the drag.
		cancelSuperTouch(ev);

		boolean newState;
		if (commitChange) {
			// Velocity is measured in pixels per second. A fast enough fling decides the state by
			// its direction, and a rightward fling checks the switch.
			velocityTracker.computeCurrentVelocity(1000);
			float xVelocity = velocityTracker.getXVelocity();
			if (Math.abs(xVelocity) > minFlingVelocity) {
				newState = xVelocity > 0;
			} else {
				newState = getTargetCheckedState();
			}

			applyChecked(newState);
		} else {
			applyChecked(isChecked());
		}
	}

	private void applyChecked(boolean newState) {
		setChecked(newState);
	}

	/**
	 * @return true if the thumb is at or beyond the halfway point of its
	 *         travel.
	 */
	private boolean getTargetCheckedState() {
		return thumbPosition >= getThumbScrollRange() / 2f;
	}

	/**
	 * Sets the thumb position to be maximum when the switch is checked and
	 * minimum otherwise.
	 * 
	 */
	private void setThumbPosition(boolean checked) {
		// Checked puts the thumb at the far right of its travel, unchecked puts it at 0.
		thumbPosition = checked ? getThumbScrollRange() : 0;
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);

		setThumbPosition(isChecked());

		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The thumb position depends on the scroll range, which is only known after measuring.
		setThumbPosition(isChecked());

		int i;
		int width = getWidth();
		int height = getHeight();
		int switchRightEdge = width - getPaddingRight();
		// The switch is always placed at the right edge, inside the right padding, and is
		// switchWidth wide.
		int offset = switchRightEdge - switchWidth;
		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.CENTER_VERTICAL:
			i = ((getPaddingTop() + height - getPaddingBottom()) / 2) - switchHeight / 2;
			bottom = i + switchHeight;
			break;
		case Gravity.BOTTOM:
			bottom = height - getPaddingBottom();
			i = bottom - switchHeight;
			break;
		default:
		case Gravity.TOP:
			i = getPaddingTop();
			bottom = i + switchHeight;
			break;
		}

		switchLeft = offset;
		switchTop = i;
		switchBottom = bottom;
		switchRight = switchRightEdge;
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		int left = switchLeft;
		int top = switchTop;
		int right = switchRight;
		int bottom = switchBottom;

		trackDrawable.setBounds(left, top, right, bottom);
		trackDrawable.draw(c);

		c.save();

		trackDrawable.getPadding(tempRect);
		int switchInnerLeft = left + tempRect.left;
		int switchInnerTop = top + tempRect.top;
		int switchInnerRight = right - tempRect.right;
		int switchInnerBottom = bottom - tempRect.bottom;
		// Only horizontal drawing is clipped, to the track's inner area, so the thumb cannot draw
		// over the track's side padding.
		c.clipRect(switchInnerLeft, top, switchInnerRight, bottom);

		thumbDrawable.getPadding(tempRect);
		final int thumbPos = (int) thumbPosition;
		// The thumb bounds grow by the thumb drawable's own padding, so its visible body lines up
		// with thumbPosition.
		int thumbLeft = switchInnerLeft - tempRect.left + thumbPos;
		int thumbRight = switchInnerLeft + thumbPos + thumbWidth;
		thumbRight += tempRect.right;
		thumbDrawable.setBounds(thumbLeft, top, thumbRight, bottom);
		thumbDrawable.draw(c);

		// Draw the text on top of the track
		if (textColors != null) {
			final int[] drawableState = getDrawableState();
			textPaint.setColor(textColors.getColorForState(drawableState, textColors.getDefaultColor()));
		}

		textPaint.drawableState = getDrawableState();

		// The label follows the thumb's position, not the checked state, so it changes when a drag
		// passes the halfway point.
		Layout switchText = getTargetCheckedState() ? onLayout : offLayout;
		if (switchText != null) {
			int cX = (thumbLeft + thumbRight) / 2;
			int cY = (switchInnerTop + switchInnerBottom) / 2;
			int x = cX - switchText.getWidth() / 2;
			int y = cY - switchText.getHeight() / 2;
			c.translate(x, y);
			switchText.draw(c);
		}

		// This undoes both the clip and the text translation.
		c.restore();
	}

	private void cancelSuperTouch(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	@Override
	public int getCompoundPaddingRight() {
		int padding = super.getCompoundPaddingRight() + switchWidth;
		// Room is kept for the switch on the right, and the gap is added only when there is label
		// text.
		if (!TextUtils.isEmpty(getText())) {
			padding += switchPadding;
		}
		return padding;
	}

	private int getThumbScrollRange() {
		// With no track there is no travel, so the thumb stays at 0.
		if (trackDrawable == null) {
			return 0;
		}

		trackDrawable.getPadding(tempRect);

		// The travel equals the switch width minus the thumb and the track's side padding. With
		// the numbers above that is 54 - 44 - 6 = 4.
		return switchWidth - thumbWidth - tempRect.left - tempRect.right;
	}

	private Rect tempRect = new Rect();

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Space is reserved for the one extra checked state merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}

		return drawableState;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		int[] myDrawableState = getDrawableState();

		if (thumbDrawable != null) {
			thumbDrawable.setState(myDrawableState);
		}
		if (trackDrawable != null) {
			trackDrawable.setState(myDrawableState);
		}

		invalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Without this, invalidations from the thumb and track drawables would not redraw this
		// view.
		return super.verifyDrawable(who) || (who == thumbDrawable) || (who == trackDrawable);
	}
	
	public void setDefaultDrawables(){
		setTrackResource(R.drawable.b);
		setThumbResource(R.drawable.a);
	}
}
