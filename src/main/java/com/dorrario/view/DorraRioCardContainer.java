package com.dorrario.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorrario.bankcard.BankCardManager;
import com.dorrario.common.BankCardInfo;
import com.dorrario.utils.PayUtils;

import java.util.LinkedList;
import java.util.List;

import unnamed.CardSlot;
import unnamed.CardTouchListener;

/**
 * Stack of bank card views. The child with the highest index is drawn on top and is the front card
 * at position 0. At most four card views exist: three visible and one hidden slot at position 3.
 * Cards beyond index 2 rotate through pendingSlots.
 */
public class DorraRioCardContainer extends FrameLayout {

    /**
     * Vertical step in dp between stacked cards, from front to back. It also sets how much
     * narrower each card behind is drawn.
     */
    public static float[] offsetSteps = new float[]{10.0f, 7.5f, 6.0f};
    BankCardManager bankCardManager;
    public int cardHeight;
    int moveBackDuration = 400;
    int moveForwardDuration = 300;
    private List cards;
    private LinkedList pendingSlots = new LinkedList();
    private int screenWidth;
    private int cardWidth;
    private View.OnTouchListener cardTouchListener = new CardTouchListener(this);

    public static int getCardWidth(DorraRioCardContainer container) {
        return container.cardWidth;
    }

    public boolean hasPendingCards() {
        return this.pendingSlots.size() > 0;
    }

    public DorraRioCardContainer(Context context, BankCardManager bankCardManager) {
        super(context);
        this.bankCardManager = bankCardManager;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // Leaves a 15 dp margin on each side and keeps a 0.58 aspect ratio. For example, 720 px at
        // density 2 gives 720 - 60 = 660 wide and 382 high.
        this.cardWidth = this.screenWidth - (PayUtils.dpToPx(getContext(), 15.0f) * 2);
        this.cardHeight = (int) (((float) this.cardWidth) * 0.58f);
    }

    /**
     * Adds 10 dp for the top margin, plus room for the cards peeking behind. With 3 or more cards
     * that is 10 + 13.5 + 7.5 + 6.0 = 37 dp; with 2 cards, 31 dp; with 0 or 1 card, 10 dp.
     */
    public int getContentHeight() {
        float f = 10.0f;
        if (this.cards != null && this.cards.size() > 1) {
            f = 10.0f + 13.5f;
            for (int i = 1; i < this.cards.size() && i < 3; i++) {
                f += offsetSteps[i];
            }
        }
        return this.cardHeight + PayUtils.dpToPx(getContext(), f);
    }

    public void setDefaultCard(View.OnClickListener listener) {
        View view = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(this.cardWidth, this.cardHeight);
        layoutParams.gravity = 1;
        layoutParams.topMargin = PayUtils.dpToPx(getContext(), 10.0f);
        addView(view, 0, layoutParams);
        view.setBackgroundResource(2130842809);
        view.setOnTouchListener(PayUtils.createPressEffect(0.7f));
        view.setOnClickListener(listener);
    }

    /**
     * Does nothing unless there is at least one card and viewArr is null or matches the card
     * count. Layout params must already be set on this view.
     */
    public void setCard(List list, View[] viewArr, DorraRioCardContainer$OnBankCardClickListener onBankCardClickListener) {
        this.cards = list;
        if (this.cards != null && this.cards.size() > 0 && (viewArr == null || this.cards.size() == viewArr.length)) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = getContentHeight();
            setLayoutParams(layoutParams);
            for (int i = 0; i < this.cards.size() && i <= 3; i++) {
                DorraRioCardContainer$CardView cardView = new DorraRioCardContainer$CardView(this, getContext());
                LayoutParams layoutParams2 = new LayoutParams(this.cardWidth, this.cardHeight);
                layoutParams2.gravity = 1;
                layoutParams2.topMargin = PayUtils.dpToPx(getContext(), 10.0f);
                // Inserting at child index 0 puts each later card behind the earlier ones, so card
                // 0 ends up on top.
                addView(cardView, 0, layoutParams2);
                cardView.initViews();
                cardView.setClickable(true);
                cardView.setOnBankcardClickListener(onBankCardClickListener);
                cardView.setOnTouchListener(this.cardTouchListener);
                // The fourth view gets an empty slot at position 3 (alpha 0). switchCard fills it
                // with the next pending card.
                if (i == 3) {
                    cardView.setInfo(new CardSlot(3, null, null));
                } else {
                    cardView.setInfo(new CardSlot(i, (BankCardInfo) this.cards.get(i), viewArr != null ? viewArr[i] : null));
                }
                cardView.animateToStackPosition();
            }
            // Cards 3 and up wait in the queue in list order.
            for (int i2 = 3; i2 < list.size(); i2++) {
                this.pendingSlots.add(new CardSlot(i2, (BankCardInfo) list.get(i2), viewArr != null ? viewArr[i2] : null));
            }
        }
    }

    public void switchToNextCard() {
        switchCard(false);
    }

    /**
     * immediate sets both durations to 0, and the values stay in effect for the card animations
     * this call starts.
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
            // The top child is the front card that goes to the back.
            DorraRioCardContainer$CardView cardView = (DorraRioCardContainer$CardView) getChildAt(getChildCount() - 1);
            if (hasPendingCards()) {
                // Child 0 is the hidden slot view. It takes the next queued card at position 3,
                // and the outgoing front card's slot joins the end of the queue.
                DorraRioCardContainer$CardView cardView2 = (DorraRioCardContainer$CardView) getChildAt(0);
                CardSlot cardSlot = (CardSlot) this.pendingSlots.getFirst();
                this.pendingSlots.removeFirst();
                cardSlot.position = 3;
                cardView2.setInfo(cardSlot);
                cardView2.animateToStackPosition();
                this.pendingSlots.addLast(cardView.cardSlot);
            }
            removeView(cardView);
            // Re-adding at index 0 draws the old front card beneath all the others.
            addView(cardView, 0);
            cardView.moveToBack(this.cards.size() - 1);
            advanceCards();
        }
    }

    /**
     * Skips child 0, which is the card just sent back, and moves at most the three cards above it
     * one position forward.
     */
    private void advanceCards() {
        int childCount = getChildCount() - 1;
        for (int i = 0; i < childCount && i < 3; i++) {
            ((DorraRioCardContainer$CardView) getChildAt((getChildCount() - 1) - i)).moveForward();
        }
    }

    /**
     * Each step behind the front narrows the card by twice its dp step, and positions above 3
     * count as 3. For example, with 660 px at density 2, position 1 gives (660 - 40) / 660 ≈ 0.94
     * and position 2 gives 590 / 660 ≈ 0.89.
     */
    public float getCardScale(int i) {
        int i2 = this.cardWidth;
        if (i > 3) {
            i = 3;
        }
        while (i > 0) {
            i2 -= PayUtils.dpToPx(getContext(), offsetSteps[i - 1]) * 2;
            i--;
        }
        return ((float) i2) / ((float) this.cardWidth);
    }

    /**
     * Downward shift: the sum of the steps for the visible positions behind this one. With 3 or
     * more cards, position 0 is 10 + 7.5 dp, position 1 is 7.5 dp, and positions 2 and 3 are 0.
     * Needs setCard to have set cards.
     */
    public float getCardOffset(int i) {
        int limit = this.cards.size() > 3 ? 3 : this.cards.size();
        float f = 0.0f;
        for (int i2 = i + 1; i2 < limit; i2++) {
            f += (float) PayUtils.dpToPx(getContext(), offsetSteps[i2 - 1]);
        }
        return f;
    }

    /**
     * Position 0 gives 1.0, position 1 gives 0.8, position 2 gives 0.6, and position 3 and beyond
     * are fully transparent.
     */
    public float getCardAlpha(int i) {
        return i < 3 ? 1.0f - (((float) i) * 0.2f) : 0.0f;
    }
}
