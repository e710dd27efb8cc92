package com.dorrario.view;

import com.dorrario.R;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.utils.PayUtils;
import com.tencent.mobileqq.util.AccessibilityUtil;

import unnamed.CardPlaceListener;
import unnamed.CardSendBackListener;
import unnamed.CardSlot;

/**
 * One card in the stack, drawn with rounded corners. Its position and content come from cardSlot.
 */
public class DorraRioCardContainer$CardView extends FrameLayout implements View.OnClickListener {

    public final DorraRioCardContainer container;

    private Path path;

    private RectF rect;

    private Paint paint;

    private Xfermode xfermode;

    private final float radius;

    private ImageView logoView;

    private TextView titleView;

    private ImageView bankIconView;

    private TextView numberView;

    private TextView typeView;

    private DorraRioCardContainer$OnBankCardClickListener clickListener;

    public CardSlot cardSlot;

    public static void invalidateBelow(DorraRioCardContainer$CardView cardView) {
        cardView.invalidateBelowCard();
    }

    public DorraRioCardContainer$CardView(DorraRioCardContainer dorraRioCardContainer, Context context) {
        super(context);
        this.path = new Path();
        this.rect = new RectF();
        // Flags 5 are ANTI_ALIAS_FLAG and DITHER_FLAG, which give smooth rounded edges.
        this.paint = new Paint(5);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        this.radius = PayUtils.dpToPx(getContext(), 10.0f);
        this.container = dorraRioCardContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer confines DST_IN to this card's own pixels. Without it, the mask
        // would also cut what was already drawn beneath.
        int saveLayer = canvas.saveLayer(null, null, 31);
        super.draw(canvas);
        this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        this.path.reset();
        this.path.addRoundRect(this.rect, this.radius, this.radius, Path.Direction.CW);
        this.paint.setXfermode(this.xfermode);
        // DST_IN keeps only the content inside the rounded rectangle, which clips the corners to
        // radius.
        canvas.drawPath(this.path, this.paint);
        // The paint is reused on every draw, so the mode is cleared after each use.
        this.paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }

    public void initViews() {
        // Inflating with a null root drops the layout's root params, so the content gets the
        // parent's default params.
        addView(inflate(getContext(), 2130970679, null));
        this.logoView = (ImageView) findViewById(R.id.card_logo);
        this.titleView = (TextView) findViewById(R.id.card_title);
        this.bankIconView = (ImageView) findViewById(R.id.bank_icon);
        this.typeView = (TextView) findViewById(R.id.card_type);
        this.numberView = (TextView) findViewById(R.id.card_no);
        setOnClickListener(this);
    }

    /**
     * The slot is also the view's tag. Empty slots (the position 3 placeholder) are not bound.
     */
    public void setInfo(CardSlot cardSlot) {
        this.cardSlot = cardSlot;
        setTag(this.cardSlot);
        if (this.cardSlot.cardInfo != null) {
            this.container.bankCardManager.bindCard(this.cardSlot.cardInfo, this, this.numberView, this.typeView, this.titleView, this.logoView, this.bankIconView, true);
        }
    }

    /**
     * Jumps to the slot's position without animation. Only the front card stays in the
     * accessibility tree; flag 2 excludes the others.
     */
    public void animateToStackPosition() {
        setBackgroundColor(this.cardSlot.backgroundColor);
        float alpha = this.container.getCardAlpha(this.cardSlot.position);
        float offset = this.container.getCardOffset(this.cardSlot.position);
        float scale = this.container.getCardScale(this.cardSlot.position);
        ViewPropertyAnimator duration = animate().alpha(alpha).translationY(offset).translationX(0.0f).scaleX(scale).scaleY(scale).setDuration(0);
        duration.setListener(new CardPlaceListener(this, duration));
        if (this.cardSlot.position == 0) {
            if (this.cardSlot.attachedView != null) {
                this.cardSlot.attachedView.setAlpha(1.0f);
            }
            ViewCompat.setImportantForAccessibility(this, 1);
            return;
        }
        ViewCompat.setImportantForAccessibility(this, 2);
    }

    public void moveForward() {
        if (this.container.hasPendingCards()) {
            // With pending cards, any running animation is first replaced by a zero-length one,
            // before the translation is set directly below.
            animate().translationY(this.container.getCardOffset(this.cardSlot.position)).translationX(0.0f).setDuration(0);
        }
        int oldPosition = this.cardSlot.position;
        this.cardSlot.position = this.cardSlot.position - 1;
        float startOffset = this.container.getCardOffset(oldPosition);
        setTranslationX(0.0f);
        setTranslationY(startOffset);
        float alpha = this.container.getCardAlpha(this.cardSlot.position);
        float offset = this.container.getCardOffset(this.cardSlot.position);
        float scale = this.container.getCardScale(this.cardSlot.position);
        // A pivot at the top center keeps the top edge in place while the card is scaled.
        setPivotY(0.0f);
        setPivotX(((float) getMeasuredWidth()) * 0.5f);
        // The card starts at its old offset and springs to the new position with overshoot.
        animate().alpha(alpha).translationY(offset).translationX(0.0f).scaleX(scale).scaleY(scale).setDuration((long) this.container.moveForwardDuration).setInterpolator(new OvershootInterpolator(1.8f));
        if (this.cardSlot.position == 0) {
            if (this.cardSlot.attachedView != null) {
                this.cardSlot.attachedView.animate().alpha(1.0f).setDuration(300);
            }
            ViewCompat.setImportantForAccessibility(this, 1);
            AccessibilityUtil.requestAccessibilityFocus(getContext(), this);
        }
    }

    public void moveToBack(int i) {
        this.cardSlot.position = i;
        float alpha = this.container.getCardAlpha(this.cardSlot.position);
        float offset = this.container.getCardOffset(this.cardSlot.position);
        float scale = this.container.getCardScale(this.cardSlot.position);
        setPivotY(0.0f);
        setPivotX(((float) getMeasuredWidth()) * 0.5f);
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(2.0f);
        // With pending cards, the card only travels halfway to its target offset, e.g. from
        // translationY 30 to (0 + 30) / 2 = 15.
        float translationY = this.container.hasPendingCards() ? (offset + getTranslationY()) / 2.0f : offset;
        float translationX = this.container.hasPendingCards() ? (0.0f + getTranslationX()) / 2.0f : 0.0f;
        ViewPropertyAnimator duration = animate().alpha(alpha).translationX(translationX).translationY(translationY).scaleX(scale).scaleY(scale).setDuration((long) this.container.moveBackDuration).setInterpolator(overshootInterpolator);
        duration.setListener(new CardSendBackListener(this, duration));
        if (this.cardSlot.attachedView != null) {
            this.cardSlot.attachedView.animate().alpha(0.3f).setDuration(300);
        }
        ViewCompat.setImportantForAccessibility(this, 2);
    }

    public void bounceBack() {
        // The "TranslationX" property maps to setTranslationX. It springs back to 0 from wherever
        // a drag left it.
        ObjectAnimator duration = ObjectAnimator.ofFloat(this, "TranslationX", new float[]{0.0f}).setDuration(200);
        duration.setInterpolator(new OvershootInterpolator(1.7f));
        duration.start();
    }

    /**
     * Moves the card at once and redraws the card beneath, which becomes uncovered as this one
     * slides.
     */
    public void animateX(float f) {
        ObjectAnimator.ofFloat(this, "x", new float[]{f}).setDuration(0).start();
        invalidateBelowCard();
    }

    /**
     * The child at index count - 2 is the card directly under the top card. The view must have a
     * parent.
     */
    private void invalidateBelowCard() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup.getChildCount() > 1) {
            viewGroup.getChildAt(viewGroup.getChildCount() - 2).invalidate();
        }
    }

    public void setOnBankcardClickListener(DorraRioCardContainer$OnBankCardClickListener onBankCardClickListener) {
        // A null listener is ignored, so it cannot clear an existing one.
        if (onBankCardClickListener != null) {
            this.clickListener = onBankCardClickListener;
        }
    }

    @Override
    public void onClick(View view) {
        // Empty placeholder slots have no cardInfo and do not report clicks.
        if (this.clickListener != null && this.cardSlot != null && this.cardSlot.cardInfo != null) {
            this.clickListener.onCardClick(this, this.cardSlot.cardInfo);
        }
    }
}
