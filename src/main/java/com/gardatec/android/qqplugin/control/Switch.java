/*
 * Draws a two-state toggle as a track drawable with a sliding thumb that carries the on or off
 * label, placed at the right end of the compound button's own text. onMeasure builds the label
 * layouts and derives the switch and thumb sizes, onLayout positions the track, and onDraw paints
 * the track, thumb and label from those values. Touches that start on the thumb and move past the
 * touch slop drag it. On release, a fling or the thumb's half-way point picks the new checked
 * state, while plain taps go to the base button. thumbPosition, the track bounds and one shared
 * padding rect carry state between these steps.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.AttrRes;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.ResourceUtil;

public class Switch extends CompoundButton {
    /**
     * Merged into the drawable state only while checked, so the thumb and track drawables can show
     * a checked look.
     */
    private static final int[] CHECKED_STATE_SET = {16842912};
    private int switchMinWidth;
    private int switchPadding;
    private CharSequence textOn;
    private CharSequence textOff;
    private int thumbTextPadding;
    /**
     * The thumb and track drawables are loaded in the constructor and can be replaced through the
     * setters; onMeasure and onDraw read both without a null check.
     */
    private Drawable thumbDrawable;
    private Drawable trackDrawable;
    private ColorStateList switchTextColors;
    /**
     * Label layouts are built lazily in onMeasure; setting them to null anywhere forces a rebuild
     * with the current text and paint.
     */
    private Layout onLayoutText;
    private Layout offLayoutText;
    private TextPaint textPaint;
    private TransformationMethod2 transformationMethod;
    /**
     * Computed in onMeasure and used by layout, drawing, hit testing and the scroll range, so they
     * are zero until the first measure.
     */
    private int switchWidth;
    private int switchHeight;
    private int thumbWidth;
    /**
     * Track bounds in view coordinates, written by onLayout and read by onDraw and isThumbHit.
     */
    private int trackLeft;
    private int trackTop;
    private int trackRight;
    private int trackBottom;
    /**
     * Moves IDLE to DOWN when a press lands on the thumb, DOWN to DRAGGING once the finger passes
     * the slop, and back to IDLE when the gesture ends.
     */
    private int touchMode;
    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    private float touchDownX;
    private float touchDownY;
    /**
     * Thumb offset in pixels from the left of the track's content area, kept between 0 (off) and
     * getThumbScrollRange() (on).
     */
    private float thumbPosition;
    private int touchSlop;
    private int minFlingVelocity;
    /**
     * Fed every touch event so that finishDrag can measure the release velocity.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Scratch rect that each getPadding call overwrites, so every reader uses it right after its
     * own getPadding call.
     */
    private final Rect paddingRect = new Rect();

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        // Uses the switchStyle theme attribute as the default style.
        this(context, attrs, ResourceUtil.getAttrId(context, AttrRes.switchStyle));
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.textPaint = new TextPaint(1);

        Resources res = context.getResources();
        this.textPaint.density = res.getDisplayMetrics().density;

        // The thumb and track drawables come from the plugin's resources by name lookup.
        this.thumbDrawable = res.getDrawable(ResourceUtil.getDrawableId(context, DrawableRes.switchThumb));
        this.trackDrawable = res.getDrawable(ResourceUtil.getDrawableId(context, DrawableRes.switchTrack));

        ViewConfiguration config = ViewConfiguration.get(context);
        this.touchSlop = config.getScaledTouchSlop();
        this.minFlingVelocity = config.getScaledMinimumFlingVelocity();
        this.refreshDrawableState();
        // Re-applying the current state sets thumbPosition to match it.
        this.setChecked(this.isChecked());

        // Setting a listener marks the view clickable, so the base class turns a plain tap into
        // performClick, which toggles the state; the listener does nothing itself.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private Layout makeLayout(CharSequence text) {
        // A null label becomes an empty layout, so onMeasure can always read a width.
        CharSequence label = text != null ? text : "";
        // Layout width is the ceiling of the text's desired width, so the label fits on one line
        // with no wrapping.
        return new StaticLayout(label, this.textPaint, (int) FloatMath.ceil(Layout.getDesiredWidth(label, this.textPaint)),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
    }

    private void applyTypefaceFamily(int typefaceIndex, int styleIndex) {
        Typeface tf = null;
        // Indices 1 to 3 select a built-in family; any other value leaves tf null, and
        // setSwitchTypeface then derives a typeface from the style alone.
        switch (typefaceIndex) {
            case 1:
                tf = Typeface.SANS_SERIF;
                break;
            case 2:
                tf = Typeface.SERIF;
                break;
            case 3:
                tf = Typeface.MONOSPACE;
        }
        this.setSwitchTypeface(tf, styleIndex);
    }

    private void cancelTouchEvent(MotionEvent event) {
        // A cancel copy is sent to the base class so that it drops its pressed state and does not
        // treat the end of a drag as a click; the copy is recycled, while the caller keeps the
        // original event.
        MotionEvent mie = MotionEvent.obtain(event);
        mie.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(mie);
        mie.recycle();
    }

    private void setCheckedInternal(boolean flag) {
        this.setChecked(flag);
    }

    /**
     * Hit box around the thumb, widened by touchSlop: x must fall strictly between the thumb's
     * start minus the slop and that start plus the thumb width and its padding, and y between
     * trackTop and trackBottom, each widened by the slop; the local names stand as written.
     */
    private boolean isThumbHit(float x, float y) {
        this.thumbDrawable.getPadding(this.paddingRect);
        int left = this.trackTop - this.touchSlop;
        int top = this.trackLeft + (int) (this.thumbPosition + 0.5F) - this.touchSlop;
        int right = top + this.thumbWidth + this.paddingRect.left + this.paddingRect.right + this.touchSlop;
        int bottom = this.trackBottom + this.touchSlop;
        return x > top && x < right && y > left && y < bottom;
    }

    private void finishDrag(MotionEvent event) {
        this.touchMode = TOUCH_MODE_IDLE;
        // Only a release on an enabled view commits a new state; a cancel or a disabled view snaps
        // the thumb back to the current state.
        boolean commitChange = event.getAction() == MotionEvent.ACTION_UP && this.isEnabled();
        this.cancelTouchEvent(event);
        if (commitChange) {
            // Velocity in pixels per second; a fling faster than the system minimum decides by
            // direction, with rightward meaning checked.
            this.velocityTracker.computeCurrentVelocity(1000);
            float xvel = this.velocityTracker.getXVelocity();
            boolean newState;
            if (Math.abs(xvel) > (float) this.minFlingVelocity) {
                newState = xvel > 0.0F;
            } else {
                // Slow release: for example, with a range of 60 a thumb at 35 is at or past 30, so
                // it turns on.
                newState = this.getTargetCheckedState();
            }

            this.setCheckedInternal(newState);
        } else {
            this.setCheckedInternal(this.isChecked());
        }

    }

    private boolean getTargetCheckedState() {
        // The half range uses integer division, so a range of 61 has its threshold at 30.
        return this.thumbPosition >= (float) (this.getThumbScrollRange() / 2);
    }

    private int getThumbScrollRange() {
        if (this.trackDrawable == null) {
            return 0;
        }
        this.trackDrawable.getPadding(this.paddingRect);
        // Example: switchWidth 100, thumbWidth 40 and track padding 5 on each side give a travel
        // of 50 pixels; with no track the range is 0.
        return this.switchWidth - this.thumbWidth - this.paddingRect.left - this.paddingRect.right;
    }

    private void setThumbPosition(boolean checked) {
        this.thumbPosition = checked ? (float) this.getThumbScrollRange() : 0;
    }

    @Override
    public int getCompoundPaddingRight() {
        // Reserves the switch's width to the right of the text, plus switchPadding only when there
        // is text to separate from it.
        int max = super.getCompoundPaddingRight() + this.switchWidth;
        return !TextUtils.isEmpty(this.getText()) ? max + this.switchPadding : max;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] drawableState = this.getDrawableState();
        // Pushes the view's state to both drawables and redraws so that pressed, checked and
        // enabled looks follow at once.
        if (this.thumbDrawable != null) {
            this.thumbDrawable.setState(drawableState);
        }

        if (this.trackDrawable != null) {
            this.trackDrawable.setState(drawableState);
        }

        this.invalidate();
    }

    public int getSwitchMinWidth() {
        return this.switchMinWidth;
    }

    public int getSwitchPadding() {
        return this.switchPadding;
    }

    public CharSequence getTextOff() {
        return this.textOff;
    }

    public CharSequence getTextOn() {
        return this.textOn;
    }

    public Drawable getThumbDrawable() {
        return this.thumbDrawable;
    }

    public int getThumbTextPadding() {
        return this.thumbTextPadding;
    }

    public Drawable getTrackDrawable() {
        return this.trackDrawable;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that the checked state can be merged into the array.
        int[] dstf = super.onCreateDrawableState(extraSpace + 1);
        if (this.isChecked()) {
            mergeDrawableStates(dstf, CHECKED_STATE_SET);
        }

        return dstf;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = this.trackLeft;
        int top = this.trackTop;
        int right = this.trackRight;
        int bottom = this.trackBottom;
        // The track fills its full laid-out bounds; the thumb and label are then clipped to the
        // track's inner horizontal span.
        this.trackDrawable.setBounds(left, top, right, bottom);
        this.trackDrawable.draw(canvas);
        canvas.save();
        this.trackDrawable.getPadding(this.paddingRect);
        int switchLeft = left + this.paddingRect.left;
        int switchTop = top + this.paddingRect.top;
        int switchRight = right - this.paddingRect.right;
        int switchBottom = bottom - this.paddingRect.bottom;
        // The clip keeps the thumb and its label inside the track padding; save and restore undo
        // this clip and the later translate.
        canvas.clipRect(switchLeft, top, switchRight, bottom);
        this.thumbDrawable.getPadding(this.paddingRect);
        int thumbPos = (int) this.thumbPosition;
        // The thumb's bounds grow by its own padding, so its content area is thumbWidth wide and
        // starts at switchLeft plus the thumb offset.
        int thumbLeft = switchLeft - this.paddingRect.left + thumbPos;
        int thumbRight = switchLeft + thumbPos + this.thumbWidth + this.paddingRect.right;
        this.thumbDrawable.setBounds(thumbLeft, top, thumbRight, bottom);
        this.thumbDrawable.draw(canvas);
        if (this.switchTextColors != null) {
            this.textPaint.setColor(this.switchTextColors.getColorForState(this.getDrawableState(),
                    this.switchTextColors.getDefaultColor()));
        }

        this.textPaint.drawableState = this.getDrawableState();
        // The label follows the thumb's position, not the checked state, so it flips at the
        // midpoint while the thumb is dragged.
        Layout switchText = this.getTargetCheckedState() ? this.onLayoutText : this.offLayoutText;
        if (switchText != null) {
            // Centres the label on the thumb horizontally and on the track's padded area
            // vertically.
            canvas.translate((float) ((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2), (float) ((switchTop + switchBottom) / 2 -
                    switchText.getHeight() / 2));
            switchText.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout can change the scroll range, so the thumb is snapped back to the end that matches
        // the checked state.
        this.setThumbPosition(this.isChecked());
        // The switch sits flush with the right padding edge, leaving the text on its left.
        int switchRight = this.getWidth() - this.getPaddingRight();
        int switchLeft = switchRight - this.switchWidth;
        int switchTop = 0;
        int switchBottom = 0;
        // The vertical gravity places the track; any other vertical gravity is treated as top.
        switch (this.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP: {
                switchTop = this.getPaddingTop();
                switchBottom = switchTop + this.switchHeight;
                break;
            }
            case Gravity.CENTER_VERTICAL: {
                switchTop = (this.getPaddingTop() + this.getHeight() - this.getPaddingBottom()) / 2 - this.switchHeight / 2;
                switchBottom = switchTop + this.switchHeight;
                break;
            }
            case Gravity.BOTTOM: {
                switchBottom = this.getHeight() - this.getPaddingBottom();
                switchTop = switchBottom - this.switchHeight;
            }
        }

        this.trackLeft = switchLeft;
        this.trackTop = switchTop;
        this.trackBottom = switchBottom;
        this.trackRight = switchRight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Label layouts are built once and reused by later measures until the text or its
        // appearance changes.
        if (this.onLayoutText == null) {
            this.onLayoutText = this.makeLayout(this.textOn);
        }

        if (this.offLayoutText == null) {
            this.offLayoutText = this.makeLayout(this.textOff);
        }

        this.trackDrawable.getPadding(this.paddingRect);
        // Example: labels 30 and 40 wide and a thumb 20 wide give 40; with thumbTextPadding 4 the
        // thumb is 48, and with track padding 3 on each side the switch needs 16+40+6=62 unless
        // the track's own width or switchMinWidth is larger.
        int maxTextWidth = Math.max(Math.max(this.onLayoutText.getWidth(), this.offLayoutText.getWidth()),
                this.thumbDrawable.getIntrinsicWidth());
        int switchWidth = Math.max(this.switchMinWidth, Math.max(this.trackDrawable.getIntrinsicWidth(), this.thumbTextPadding * 4 + maxTextWidth +
                this.paddingRect.left + this.paddingRect.right));
        int switchHeight = this.trackDrawable.getIntrinsicHeight();
        this.thumbWidth = maxTextWidth + this.thumbTextPadding * 2;
        this.switchWidth = switchWidth;
        this.switchHeight = switchHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is made at least as tall as the track, even if the base measure came out
        // shorter.
        if (this.getMeasuredHeight() < switchHeight) {
            this.setMeasuredDimension(this.getMeasuredWidth(), switchHeight);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the velocity tracker first, including ones that are later handed to
        // the base class.
        this.velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                // Only a press on the thumb of an enabled view arms a drag; other presses fall
                // through to the base button as ordinary taps.
                if (this.isEnabled() && this.isThumbHit(x, y)) {
                    this.touchMode = TOUCH_MODE_DOWN;
                    this.touchDownX = x;
                    this.touchDownY = y;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A drag ends in finishDrag and is consumed; otherwise the tracker is cleared and
                // the base class may perform a click.
                if (this.touchMode == TOUCH_MODE_DRAGGING) {
                    this.finishDrag(event);
                    return true;
                }
                this.touchMode = TOUCH_MODE_IDLE;
                this.velocityTracker.clear();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                switch (this.touchMode) {
                    case TOUCH_MODE_IDLE: {
                        return super.onTouchEvent(event);
                    }
                    case TOUCH_MODE_DOWN: {
                        float x = event.getX();
                        float y = event.getY();
                        // Past the slop on either axis the gesture becomes a drag; the parent is
                        // told not to intercept it, and the anchor resets so the thumb does not
                        // jump by the slop distance.
                        if (Math.abs(x - this.touchDownX) > (float) this.touchSlop || Math.abs(y - this.touchDownY) > (float) this.touchSlop) {
                            this.touchMode = TOUCH_MODE_DRAGGING;
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            this.touchDownX = x;
                            this.touchDownY = y;
                            return true;
                        }
                        break;
                    }
                    case TOUCH_MODE_DRAGGING: {
                        float x = event.getX();
                        float inc = x - this.touchDownX;
                        // Moves the thumb by the finger's change in x, clamped to 0 to the scroll
                        // range; the anchor advances only when the thumb actually moves, so
                        // movement beyond an end is not applied until the finger comes back.
                        float newPos = Math.max(0.0F, Math.min(this.thumbPosition + inc, (float) this.getThumbScrollRange()));
                        if (newPos != this.thumbPosition) {
                            this.thumbPosition = newPos;
                            this.touchDownX = x;
                            this.invalidate();
                        }

                        return true;
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Each state change, from code or from a tap, snaps the thumb to the matching end.
        this.setThumbPosition(this.isChecked());
        this.invalidate();
    }

    public void setSwitchMinWidth(int pixels) {
        this.switchMinWidth = pixels;
        this.requestLayout();
    }

    public void setSwitchPadding(int pixels) {
        this.switchPadding = pixels;
        this.requestLayout();
    }

    public void setSwitchTextAppearance(Context context, int resId) {
        // Reads the appearance style through the plugin's styleable lookups; each setting applies
        // only when the style provides it.
        TypedArray appearance = context.obtainStyledAttributes(resId, ResourceUtil.getStyleableArray(context, 0));
        if (appearance != null) {
            ColorStateList colorStateList = appearance.getColorStateList(ResourceUtil.getStyleableIndex(context, 0));
            if (colorStateList != null) {
                this.switchTextColors = colorStateList;
            } else {
                // Without a colour entry the switch uses the view's own text colours.
                this.switchTextColors = this.getTextColors();
            }

            int textsize = appearance.getDimensionPixelSize(ResourceUtil.getStyleableIndex(context, 1), 0);
            // A missing size (0) or an unchanged size leaves the paint alone.
            if (textsize != 0 && (float) textsize != this.textPaint.getTextSize()) {
                this.textPaint.setTextSize((float) textsize);
                this.requestLayout();
            }

            int tf = appearance.getInt(ResourceUtil.getStyleableIndex(context, 3), -1);
            int sf = appearance.getInt(ResourceUtil.getStyleableIndex(context, 2), -1);
            this.applyTypefaceFamily(tf, sf);
            if (appearance.getBoolean(ResourceUtil.getStyleableIndex(context, 8), false)) {
                // A true entry turns on all-caps label transformation, with length changes
                // allowed.
                this.transformationMethod = new AllCapsTransformationMethod(this.getContext());
                this.transformationMethod.setLengthChangesAllowed(true);
            } else {
                this.transformationMethod = null;
            }

            // Dropping both layouts makes the next measure rebuild them with the new paint.
            this.onLayoutText = null;
            this.offLayoutText = null;
            this.requestLayout();
            appearance.recycle();
        }

    }

    public void setSwitchTypeface(Typeface typeface) {
        // Acts only when the typeface differs, and then discards the label layouts because their
        // widths depend on the typeface.
        if (this.textPaint.getTypeface() != typeface) {
            this.textPaint.setTypeface(typeface);
            this.onLayoutText = null;
            this.offLayoutText = null;
            this.requestLayout();
            this.invalidate();
        }

    }

    public void setSwitchTypeface(Typeface typeface, int style) {
        if (style > 0) {
            Typeface tf;
            if (typeface == null) {
                tf = Typeface.defaultFromStyle(style);
            } else {
                tf = Typeface.create(typeface, style);
            }

            this.setSwitchTypeface(tf);
            // emulate the style bits the typeface itself cannot provide
            int typefaceStyle = tf != null ? tf.getStyle() : 0;
            // Example: asking for style 3 from a typeface whose style is 1 leaves need 2, so only
            // the skew is faked and fake bold stays off.
            int need = style & ~typefaceStyle;
            this.textPaint.setFakeBoldText((need & 1) != 0);
            this.textPaint.setTextSkewX((need & 2) != 0 ? -0.25F : 0.0F);
        } else {
            // A style of zero or less clears any faked bold or skew before applying the typeface
            // as given.
            this.textPaint.setFakeBoldText(false);
            this.textPaint.setTextSkewX(0.0F);
            this.setSwitchTypeface(typeface);
        }

    }

    public void setTextOff(CharSequence text) {
        this.textOff = text;
        // Clears only the off label's layout, so the on layout is reused.
        this.offLayoutText = null;
        this.requestLayout();
    }

    public void setTextOn(CharSequence text) {
        this.textOn = text;
        this.onLayoutText = null;
        this.requestLayout();
    }

    public void setThumbDrawable(Drawable thumb) {
        this.thumbDrawable = thumb;
        // Re-measure so that the thumb's intrinsic width and the sizes that depend on it are
        // recomputed.
        this.requestLayout();
    }

    public void setThumbResource(int resId) {
        this.setThumbDrawable(this.getContext().getResources().getDrawable(resId));
    }

    public void setThumbTextPadding(int pixels) {
        this.thumbTextPadding = pixels;
        this.requestLayout();
    }

    public void setTrackDrawable(Drawable track) {
        this.trackDrawable = track;
        this.requestLayout();
    }

    public void setTrackResource(int resId) {
        this.setTrackDrawable(this.getContext().getResources().getDrawable(resId));
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets these drawables schedule and invalidate through this view.
        return super.verifyDrawable(who) || who == this.thumbDrawable || who == this.trackDrawable;
    }
}
