/*
 * Shows a list of bank cards as a stack of up to four scaled, shifted and faded card views inside
 * a frame layout, with the front card as the last child so it draws on top. setCard builds the
 * views and queues cards past the fourth slot in pendingSlots. switchCard sends the front card to
 * the back and moves the others forward one place, rotating a queued card into the rearmost view
 * when any are waiting. Each card's position in its CardSlot drives getCardAlpha, getCardOffset
 * and getCardScale, which CardView calls to pick its animation targets. CardView also clips itself
 * to rounded corners and reports clicks on real cards.
 */
package com.dorrario.view;


import com.dorrario.R;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.v4.view.ViewCompat;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.mobileqq.util.AccessibilityUtil;
import unnamed.CardViewAnimEndListener;
import unnamed.CardViewAnimStartListener;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorrario.adapter.DorraRioBankCardsController;
import com.dorrario.data.TenPayInfo;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.util.DisplayUtil;

import java.util.LinkedList;
import java.util.List;

import unnamed.CardSlot;
import unnamed.CardContainerTouchListener;

public class DorraRioCardContainer extends FrameLayout {

    /**
     * Spacing in dp between stacked cards: entry k is the gap between stack positions k and k+1,
     * and only the first three positions use it.
     */
    public static float[] offsetSteps = new float[]{10.0f, 7.5f, 6.0f};
    DorraRioBankCardsController bankCardManager;
    public int cardHeight;
    /**
     * Animation lengths in ms, read by CardView.moveToBack and moveForward; switchCard sets both
     * to zero for an instant switch and restores them otherwise.
     */
    int moveBackDuration = 400;
    int moveForwardDuration = 300;
    private List cards;
    /**
     * Slots for cards that have no view of their own, in the order they will rotate into the
     * rearmost view.
     */
    private LinkedList pendingSlots = new LinkedList();
    private int screenWidth;
    private int cardWidth;
    private View.OnTouchListener cardTouchListener = new CardContainerTouchListener(this);

    /**
     * Told when the front card is clicked, with the card it shows.
     */
    public interface OnBankCardClickListener {
        void onBankCardClick(View view, TenPayInfo.BankCardInfo info);
    }

    public static int getCardWidth(DorraRioCardContainer container) {
        return container.cardWidth;
    }

    public boolean hasPendingCards() {
        return this.pendingSlots.size() > 0;
    }

    /**
     * Card width is the screen width minus 15dp on each side, and height keeps a 0.58 ratio; e.g.
     * a 1080px screen at density 3 gives 1080 - 90 = 990px wide and 574px tall.
     */
    public DorraRioCardContainer(Context context, DorraRioBankCardsController bankCardManager) {
        super(context);
        this.bankCardManager = bankCardManager;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.cardWidth = this.screenWidth - (DisplayUtil.dp2px(getContext(), 15.0f) * 2);
        this.cardHeight = (int) (((float) this.cardWidth) * 0.58f);
    }

    /**
     * Extra height over one card: with one card it is the 10dp top margin; with two it is 10 +
     * 13.5 + 7.5 = 31dp; with three or more the loop also adds 6, giving 37dp, because only the
     * first three positions are spaced apart.
     */
    public int getContentHeight() {
        float f = 10.0f;
        if (this.cards != null && this.cards.size() > 1) {
            f = 10.0f + 13.5f;
            for (int i = 1; i < this.cards.size() && i < 3; i++) {
                f += offsetSteps[i];
            }
        }
        return this.cardHeight + DisplayUtil.dp2px(getContext(), f);
    }

    /**
     * Adds a plain clickable view at the bottom of the stack, sized and placed like a card, drawn
     * at 0.7 alpha while pressed.
     */
    public void setDefaultCard(View.OnClickListener listener) {
        View view = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(this.cardWidth, this.cardHeight);
        layoutParams.gravity = 1;
        layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 10.0f);
        addView(view, 0, layoutParams);
        view.setBackgroundResource(2130842809);
        QWalletTools.setPressAlpha(view, 0.7f);
        view.setOnClickListener(listener);
    }

    /**
     * Builds views only when the list is non-empty and viewArr is null or has one entry per card;
     * otherwise it just keeps the list. The container must already have layout params, since its
     * height is set from getContentHeight.
     */
    public void setCard(List list, View[] viewArr, OnBankCardClickListener onBankCardClickListener) {
        this.cards = list;
        if (this.cards != null && this.cards.size() > 0 && (viewArr == null || this.cards.size() == viewArr.length)) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = getContentHeight();
            setLayoutParams(layoutParams);
            // Up to four views are made, for i from 0 to 3. Each is inserted at child index 0, so
            // card 0 ends up as the last child, on top. The fourth view gets an empty slot at
            // position 3, which is fully transparent; card 3 itself and later cards wait in
            // pendingSlots.
            for (int i = 0; i < this.cards.size() && i <= 3; i++) {
                DorraRioCardContainer.CardView cardView = new DorraRioCardContainer.CardView(this, getContext());
                LayoutParams layoutParams2 = new LayoutParams(this.cardWidth, this.cardHeight);
                layoutParams2.gravity = 1;
                layoutParams2.topMargin = DisplayUtil.dp2px(getContext(), 10.0f);
                addView(cardView, 0, layoutParams2);
                // initViews must run before setInfo, since binding fills the text and image views
                // it looks up.
                cardView.initViews();
                cardView.setClickable(true);
                cardView.setOnBankcardClickListener(onBankCardClickListener);
                cardView.setOnTouchListener(this.cardTouchListener);
                if (i == 3) {
                    cardView.setInfo(new CardSlot(3, null, null));
                } else {
                    cardView.setInfo(new CardSlot(i, (TenPayInfo.BankCardInfo) this.cards.get(i), viewArr != null ? viewArr[i] : null));
                }
                cardView.animateToStackPosition();
            }
            for (int i2 = 3; i2 < list.size(); i2++) {
                this.pendingSlots.add(new CardSlot(i2, (TenPayInfo.BankCardInfo) list.get(i2), viewArr != null ? viewArr[i2] : null));
            }
        }
    }

    public void switchToNextCard() {
        switchCard(false);
    }

    /**
     * Does nothing when there are no children; the front card is the last child.
     */
    public void switchCard(boolean immediate) {
        if (getChildCount() >= 1) {
            if (immediate) {
                this.moveForwardDuration = 0;
                this.moveBackDuration = 0;
            } else {
                this.moveBackDuration = 400;
                this.moveForwardDuration = 300;
            }
            DorraRioCardContainer.CardView cardView = (DorraRioCardContainer.CardView) getChildAt(getChildCount() - 1);
            // When cards are queued, the bottom view takes the next queued card at position 3, and
            // the front card's slot goes to the end of the queue, so cards cycle in list order.
            if (hasPendingCards()) {
                DorraRioCardContainer.CardView cardView2 = (DorraRioCardContainer.CardView) getChildAt(0);
                CardSlot cardSlot = (CardSlot) this.pendingSlots.getFirst();
                this.pendingSlots.removeFirst();
                cardSlot.position = 3;
                cardView2.setInfo(cardSlot);
                cardView2.animateToStackPosition();
                this.pendingSlots.addLast(cardView.cardSlot);
            }
            // Moving the front view to index 0 puts it under all the others. It then animates to
            // the last list position, e.g. position 4 with five cards, which getCardAlpha makes
            // invisible.
            removeView(cardView);
            addView(cardView, 0);
            cardView.moveToBack(this.cards.size() - 1);
            advanceCards();
        }
    }

    /**
     * Moves up to three views forward, starting from the top and skipping index 0, where the card
     * just sent back now sits. With four children, children 3, 2 and 1 move; with two children,
     * only child 1 moves.
     */
    private void advanceCards() {
        int childCount = getChildCount() - 1;
        for (int i = 0; i < childCount && i < 3; i++) {
            ((DorraRioCardContainer.CardView) getChildAt((getChildCount() - 1) - i)).moveForward();
        }
    }

    /**
     * Each step back trims twice that step's gap from the width, and positions above 3 count as 3.
     * E.g. with cardWidth 990 at density 3, position 2 gives 990 - 60 - 45 = 885, a scale of about
     * 0.894.
     */
    public float getCardScale(int i) {
        int i2 = this.cardWidth;
        if (i > 3) {
            i = 3;
        }
        while (i > 0) {
            i2 -= DisplayUtil.dp2px(getContext(), offsetSteps[i - 1]) * 2;
            i--;
        }
        return ((float) i2) / ((float) this.cardWidth);
    }

    /**
     * Downward shift for a position: the sum of the gaps of the positions behind it, among the
     * first min(size, 3). With three or more cards, position 0 gets 10 + 7.5 = 17.5dp, position 1
     * gets 7.5dp, and position 2 or later gets 0; a single card gets 0.
     */
    public float getCardOffset(int i) {
        int limit = this.cards.size() > 3 ? 3 : this.cards.size();
        float f = 0.0f;
        for (int i2 = i + 1; i2 < limit; i2++) {
            f += (float) DisplayUtil.dp2px(getContext(), offsetSteps[i2 - 1]);
        }
        return f;
    }

    /**
     * Positions 0, 1 and 2 give alpha 1.0, 0.8 and 0.6; position 3 and beyond are hidden.
     */
    public float getCardAlpha(int i) {
        return i < 3 ? 1.0f - (((float) i) * 0.2f) : 0.0f;
    }

    /**
     * One card in the stack. Its cardSlot holds the list position, the card data and an optional
     * attached view whose alpha follows whether the card is in front.
     */
    public static class CardView extends FrameLayout implements View.OnClickListener {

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

        private OnBankCardClickListener clickListener;

        public CardSlot cardSlot;

        /**
         * Static access to the private invalidateBelowCard.
         */
        public static void invalidateBelow(CardView cardView) {
            cardView.invalidateBelowCard();
        }

        public CardView(DorraRioCardContainer dorraRioCardContainer, Context context) {
            super(context);
            this.path = new Path();
            this.rect = new RectF();
            this.paint = new Paint(5);
            // DST_IN keeps only the already drawn pixels that lie under the shape drawn next.
            this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            this.radius = DisplayUtil.dp2px(getContext(), 10.0f);
            this.container = dorraRioCardContainer;
        }

        @Override
        public void draw(Canvas canvas) {
            int saveLayer = canvas.saveLayer(null, null, 31);
            super.draw(canvas);
            this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            this.path.reset();
            this.path.addRoundRect(this.rect, this.radius, this.radius, Path.Direction.CW);
            this.paint.setXfermode(this.xfermode);
            canvas.drawPath(this.path, this.paint);
            this.paint.setXfermode(null);
            canvas.restoreToCount(saveLayer);
        }

        public void initViews() {
            addView(inflate(getContext(), 2130970679, null));
            this.logoView = (ImageView) findViewById(R.id.card_logo);
            this.titleView = (TextView) findViewById(R.id.card_title);
            this.bankIconView = (ImageView) findViewById(R.id.bank_icon);
            this.typeView = (TextView) findViewById(R.id.card_type);
            this.numberView = (TextView) findViewById(R.id.card_no);
            setOnClickListener(this);
        }

        /**
         * Also stores the slot as the view tag. The empty back slot has no card info, so binding
         * is skipped and the card's views are left as they are.
         */
        public void setInfo(CardSlot cardSlot) {
            this.cardSlot = cardSlot;
            setTag(this.cardSlot);
            if (this.cardSlot.cardInfo != null) {
                this.container.bankCardManager.bindCardView(this.cardSlot.cardInfo, this, this.numberView, this.typeView, this.titleView, this.logoView, this.bankIconView, true);
            }
        }

        /**
         * Jumps straight to the slot's alpha, offset and scale with a zero-length animation. Only
         * the front card is exposed to accessibility services, and its attached view is made fully
         * opaque.
         */
        public void animateToStackPosition() {
            setBackgroundColor(this.cardSlot.backgroundColor);
            float alpha = this.container.getCardAlpha(this.cardSlot.position);
            float offset = this.container.getCardOffset(this.cardSlot.position);
            float scale = this.container.getCardScale(this.cardSlot.position);
            ViewPropertyAnimator duration = animate().alpha(alpha).translationY(offset).translationX(0.0f).scaleX(scale).scaleY(scale).setDuration(0);
            duration.setListener(new CardViewAnimStartListener(this, duration));
            if (this.cardSlot.position == 0) {
                if (this.cardSlot.attachedView != null) {
                    this.cardSlot.attachedView.setAlpha(1.0f);
                }
                ViewCompat.setImportantForAccessibility(this, 1);
                return;
            }
            ViewCompat.setImportantForAccessibility(this, 2);
        }

        /**
         * advanceCards calls this for the cards behind the one sent back, so each position drops
         * by one. If cards are queued, any running animation is first replaced by a zero-length
         * one at the current offset. The view then starts from the old position's offset and
         * overshoots into the new position's alpha, offset and scale.
         */
        public void moveForward() {
            if (this.container.hasPendingCards()) {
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
            // A top-centre pivot keeps each card's top edge fixed while it scales, so smaller
            // cards further back, with less downward offset, show a strip above the front card.
            setPivotY(0.0f);
            setPivotX(((float) getMeasuredWidth()) * 0.5f);
            animate().alpha(alpha).translationY(offset).translationX(0.0f).scaleX(scale).scaleY(scale).setDuration((long) this.container.moveForwardDuration).setInterpolator(new OvershootInterpolator(1.8f));
            // On reaching the front, the card's attached view fades in and the card takes
            // accessibility focus.
            if (this.cardSlot.position == 0) {
                if (this.cardSlot.attachedView != null) {
                    this.cardSlot.attachedView.animate().alpha(1.0f).setDuration(300);
                }
                ViewCompat.setImportantForAccessibility(this, 1);
                AccessibilityUtil.requestAccessibilityFocus(getContext(), this);
            }
        }

        /**
         * Sets the slot to position i, so callers pass the last list index. With queued cards, the
         * target translation is only halfway between where the card is now and its stack offset;
         * otherwise it goes straight to the offset with x reset to 0. The attached view dims to
         * 0.3 and the card is hidden from accessibility.
         */
        public void moveToBack(int i) {
            this.cardSlot.position = i;
            float alpha = this.container.getCardAlpha(this.cardSlot.position);
            float offset = this.container.getCardOffset(this.cardSlot.position);
            float scale = this.container.getCardScale(this.cardSlot.position);
            setPivotY(0.0f);
            setPivotX(((float) getMeasuredWidth()) * 0.5f);
            OvershootInterpolator overshootInterpolator = new OvershootInterpolator(2.0f);
            float translationY = this.container.hasPendingCards() ? (offset + getTranslationY()) / 2.0f : offset;
            float translationX = this.container.hasPendingCards() ? (0.0f + getTranslationX()) / 2.0f : 0.0f;
            ViewPropertyAnimator duration = animate().alpha(alpha).translationX(translationX).translationY(translationY).scaleX(scale).scaleY(scale).setDuration((long) this.container.moveBackDuration).setInterpolator(overshootInterpolator);
            duration.setListener(new CardViewAnimEndListener(this, duration));
            if (this.cardSlot.attachedView != null) {
                this.cardSlot.attachedView.animate().alpha(0.3f).setDuration(300);
            }
            ViewCompat.setImportantForAccessibility(this, 2);
        }

        /**
         * Springs a card that was moved sideways back to x translation 0 in 200ms, with overshoot.
         */
        public void bounceBack() {
            ObjectAnimator duration = ObjectAnimator.ofFloat(this, "TranslationX", new float[]{0.0f}).setDuration(200);
            duration.setInterpolator(new OvershootInterpolator(1.7f));
            duration.start();
        }

        /**
         * Moves the card to an absolute x at once, then repaints the card under the top of the
         * stack so it redraws as this card slides across.
         */
        public void animateX(float f) {
            ObjectAnimator.ofFloat(this, "x", new float[]{f}).setDuration(0).start();
            invalidateBelowCard();
        }

        /**
         * Invalidates the second-to-last child, which is the card right under the front one. It
         * assumes the parent is a ViewGroup and does nothing when there is only one child.
         */
        private void invalidateBelowCard() {
            ViewGroup viewGroup = (ViewGroup) getParent();
            if (viewGroup.getChildCount() > 1) {
                viewGroup.getChildAt(viewGroup.getChildCount() - 2).invalidate();
            }
        }

        /**
         * A null listener is ignored, so once a listener is set it cannot be cleared here.
         */
        public void setOnBankcardClickListener(OnBankCardClickListener onBankCardClickListener) {
            if (onBankCardClickListener != null) {
                this.clickListener = onBankCardClickListener;
            }
        }

        @Override
        public void onClick(View view) {
            if (this.clickListener != null && this.cardSlot != null && this.cardSlot.cardInfo != null) {
                this.clickListener.onBankCardClick(this, this.cardSlot.cardInfo);
            }
        }
    }
}
