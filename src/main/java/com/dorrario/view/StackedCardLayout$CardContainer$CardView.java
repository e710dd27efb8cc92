/*
 * Draws one card of the stack as a rounded, clipped frame, and computes where a card at a given
 * child position should sit. Each step toward the back narrows the card by 20dp, raises it by 10dp
 * and dims it by 0.2, and cards past the visible count become transparent. The container calls
 * animateIn on the card it has just moved to the back and shiftDown on every other card. Both read
 * the container's child count and pending queue, so they must run after the reordering. Touch
 * moves that are more horizontal than vertical are intercepted so the card's touch listener can
 * handle swipes.
 */
package com.dorrario.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.dorrario.utils.DisplayUtils;
import com.tencent.mobileqq.util.AccessibilityUtil;

import unnamed.CardClickListener;
import unnamed.UpdateRunnable;
import unnamed.AnimatorEndListener;
import unnamed.CardTouchListener;

public class StackedCardLayout$CardContainer$CardView extends FrameLayout {
  private final float cornerRadius;
  
  /**
   * Only interactive cards get the click and touch listeners. The empty-view card is created
   * non-interactive, so it ignores taps and swipes.
   */
  public StackedCardLayout$CardContainer$CardView(StackedCardLayout$CardContainer container, Context context, boolean interactive) {
    super(context);
    this.container = container;
    this.cornerRadius = DisplayUtils.dipToPx(getContext(), 10.0F);
    this.downX = 0.0F;
    this.downY = 0.0F;
    this.touchListener = new CardTouchListener(this);
    this.interactive = interactive;
    // FrameLayout normally skips drawing. Clearing this flag keeps draw running, so the rounded
    // clip is always applied.
    setWillNotDraw(false);
    if (this.interactive) {
      setOnClickListener(new CardClickListener(this, container));
      setOnTouchListener(this.touchListener);
    } 
  }
  
  /**
   * Static forwarders that expose the private position calculations and movement helpers to code
   * outside this class.
   */
  public static float alphaAt(StackedCardLayout$CardContainer$CardView view, int position) {
    return view.computeAlpha(position);
  }
  
  public static int offsetAt(StackedCardLayout$CardContainer$CardView view, int position) {
    return view.computeOffset(position);
  }
  
  public static void invalidatePreviousOf(StackedCardLayout$CardContainer$CardView view) {
    view.invalidatePrevious();
  }
  
  public static void moveCardTo(StackedCardLayout$CardContainer$CardView view, float x) {
    view.moveTo(x);
  }
  
  public static float scaleAt(StackedCardLayout$CardContainer$CardView view, int position) {
    return view.computeScale(position);
  }
  
  public static void animateCardToOrigin(StackedCardLayout$CardContainer$CardView view) {
    view.animateToOrigin();
  }
  
  // clips the card content to a rounded rectangle
  @Override
  public void draw(Canvas canvas) {
    // The offscreen layer gives DST_IN its own destination. Drawing the rounded path with DST_IN
    // keeps only the card pixels inside the path, so corners outside the 10dp radius become
    // transparent instead of clearing what lies beneath.
    int saveCount = canvas.saveLayer((RectF)null, (Paint)null, 31);
    super.draw(canvas);
    this.clipRect.set(0.0F, 0.0F, getWidth(), getHeight());
    this.clipPath.reset();
    this.clipPath.addRoundRect(this.clipRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    this.paint.setXfermode(this.xfermode);
    canvas.drawPath(this.clipPath, this.paint);
    // The paint is a field reused on every draw, so its xfermode is reset after use.
    this.paint.setXfermode(null);
    canvas.restoreToCount(saveCount);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // This cast relies on the FrameLayout params that addCard supplies, and the 10dp top and
    // bottom margins are rewritten on every measure.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
    layoutParams.topMargin = DisplayUtils.dipToPx(getContext(), 10.0F);
    layoutParams.bottomMargin = DisplayUtils.dipToPx(getContext(), 10.0F);
    // Example: a 1080px spec at 3px per dp gives 1080 - 2*45 = 990px wide, and then
    // (int)(990*0.58) = 574px high.
    int width = View.MeasureSpec.getSize(widthMeasureSpec) - DisplayUtils.dipToPx(getContext(), 15.0F) * 2;
    int height = (int)(width * StackedCardLayout.heightRatio);
    setMeasuredDimension(width, height);
    // 1073741824 is MeasureSpec.EXACTLY, so children are measured against the exact card size
    // whatever spec the parent passed.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
  }
  
  public void scheduleUpdate() {
    post(new UpdateRunnable(this));
  }
  
  /**
   * Scale is the card's width after subtracting 20dp for every slot between this position and the
   * top, divided by the full width, so the top card gets 1.0. With items pending, the hidden spare
   * at position 0 is sized like position 1. Example: with 4 children, 300px wide and 20px per
   * 10dp, position 1 steps twice, giving 220/300 ≈ 0.73.
   */
  private float computeScale(int position) {
    int width = getMeasuredWidth();
    int start = position;
    if (this.container.hasPendingCards()) {
      start = position;
      if (position == 0)
        start = 1; 
    } 
    position = start;
    while (position < this.container.getChildCount() - 1) {
      width -= DisplayUtils.dipToPx(getContext(), 10.0F) * 2;
      position++;
    } 
    return (float) width / getMeasuredWidth();
  }
  
  /**
   * Offset grows by 10dp per position above the lowest. When the container holds more cards than
   * visibleCount, positions 0 and 1 both get 0, so the spare sits exactly behind the next card.
   * Example: with 4 children and visibleCount 3, position 3 gives 20dp.
   */
  private int computeOffset(int position) {
    int offset = 0;
    int lowestPosition = 0;
    if (this.container.getChildCount() > this.container.cardLayout.visibleCount)
      lowestPosition = 1; 
    while (position > lowestPosition) {
      offset += DisplayUtils.dipToPx(getContext(), 10.0F);
      position--;
    } 
    return offset;
  }
  
  /**
   * Alpha drops by 0.2 per position below the top. With visibleCount 3, distances 0, 1 and 2 give
   * 1.0, 0.8 and 0.6, and anything deeper, such as the spare, gives 0.
   */
  private float computeAlpha(int position) {
    int distance = this.container.getChildCount() - 1 - position;
    if (distance < this.container.cardLayout.visibleCount)
      return 1.0F - distance * 0.2F; 
    return 0.0F;
  }
  
  private void moveTo(float x) {
    // A zero-duration animator sets the absolute x at once, so the card follows the finger. The
    // card beneath is then redrawn.
    animate().x(x).setDuration(0L);
    invalidatePrevious();
  }
  
  /**
   * This always targets the parent's second-to-last child, the card directly beneath the top one,
   * whichever card calls it. It does nothing when there are fewer than two children.
   */
  private void invalidatePrevious() {
    ViewGroup parent = (ViewGroup)getParent();
    if (parent != null && 
      parent.getChildCount() > 1) {
      View previous = parent.getChildAt(parent.getChildCount() - 2);
      if (previous != null)
        previous.invalidate(); 
    } 
  }
  
  private void animateToOrigin() {
    animate().translationX(0.0F).setDuration(200L).setInterpolator(new OvershootInterpolator(1.7F));
  }
  
  public void animateIn() {
    // These target position 0, the back slot, because the container has already moved this card
    // there.
    float alpha = computeAlpha(0);
    float translationY = computeOffset(0);
    float scale = computeScale(0);
    float translationX;
    if (this.container.hasPendingCards()) {
      // While items are pending, the card goes only partway toward the back slot: Y is averaged
      // with its current translation and X is halved.
      translationY = (translationY + getTranslationY()) / 2.0F;
      translationX = (getTranslationX() + 0.0F) / 2.0F;
    } else {
      translationX = 0.0F;
    } 
    // Pivoting at top-center makes scaling shrink the card evenly toward its top edge, so
    // translationY alone sets each card's vertical step.
    setPivotY(0.0F);
    setPivotX(getMeasuredWidth() * 0.5F);
    ViewPropertyAnimator animator = animate().alpha(alpha).translationX(translationX).translationY(translationY).scaleX(scale).scaleY(scale).setInterpolator(new OvershootInterpolator(2.0F)).setDuration(400L);
    animator.setListener(new AnimatorEndListener(this, animator));
    // Mode 2 hides the card that is now at the back from accessibility services.
    ViewCompat.setImportantForAccessibility(this, 2);
  }
  
  public void shiftDown() {
    int index = this.container.indexOfChild(this);
    // A negative index means the card is no longer in the container, so it has no slot to animate
    // to.
    if (index < 0)
      return; 
    float alpha = computeAlpha(index);
    float translationY = computeOffset(index);
    float scale = computeScale(index);
    setPivotY(0.0F);
    setPivotX(getMeasuredWidth() * 0.5F);
    // Single-value animators start from the property's current value, so each card glides from
    // wherever it is to its new slot.
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", new float[] { alpha });
    ObjectAnimator translateAnimY = ObjectAnimator.ofFloat(this, "translationY", new float[] { translationY });
    ObjectAnimator translateAnimX = ObjectAnimator.ofFloat(this, "translationX", new float[] { 0.0F });
    // With items pending, child 1 is the spare that cycleTop just rebound. Its Y starts at the
    // back slot's offset and its X is held at 0.
    if (this.container.hasPendingCards() && index == 1) {
      translateAnimY = ObjectAnimator.ofFloat(this, "translationY", new float[] { computeOffset(index - 1), translationY });
      translateAnimX = ObjectAnimator.ofFloat(this, "translationX", new float[] { 0.0F, 0.0F });
    } 
    ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(this, "scaleX", new float[] { scale });
    ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(this, "scaleY", new float[] { scale });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(alphaAnim, translateAnimY, translateAnimX, scaleAnimX, scaleAnimY);
    animatorSet.setInterpolator(new OvershootInterpolator(1.8F));
    animatorSet.setDuration(300L);
    animatorSet.start();
    // Only the new top card is made important for accessibility (mode 1) and given focus.
    if (index == this.container.getChildCount() - 1) {
      ViewCompat.setImportantForAccessibility(this, 1);
      AccessibilityUtil.requestAccessibilityFocus(getContext(), this);
    } 
  }
  
  // intercepts mostly horizontal moves so the card can be swiped
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean intercept = false;
    // Action 0 is a press, which records the local and raw positions. Action 2 is a move, which is
    // intercepted once horizontal travel from the press exceeds vertical travel, so vertical drags
    // still reach the children.
    switch (event.getAction()) {
      case 0:
        this.downX = event.getX();
        this.downY = event.getY();
        this.lastRawX = event.getRawX();
        this.downRawX = this.lastRawX;
        break;
      case 2:
        if (Math.abs(event.getX() - this.downX) - Math.abs(event.getY() - this.downY) > 0.0F)
          intercept = true; 
        break;
    } 
    return intercept;
  }
  
  /**
   * These drawing objects are reused by draw, so no allocation happens per frame.
   */
  private Path clipPath = new Path();
  
  private RectF clipRect = new RectF();
  
  private Paint paint = new Paint(5);
  
  private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
  
  public float downRawX;
  
  float downX;
  
  float downY;
  
  public float lastRawX;
  
  public final StackedCardLayout$CardContainer container;
  
  private boolean interactive;
  
  private View.OnTouchListener touchListener;
}
