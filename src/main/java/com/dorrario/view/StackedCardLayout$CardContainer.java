/*
 * Holds the card views in stacking order. The front card is the last child, and when the adapter
 * has more items than fit, a transparent spare sits at index 0. populate builds cards from the
 * adapter and queues the remaining item indices. cycleTop rebinds the spare to the next queued
 * item, moves the front card to the back and asks each card to animate to its new slot. The
 * measured height grows with the number of stacked cards so the offset cards are not clipped.
 */
package com.dorrario.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrario.utils.DisplayUtils;

import java.util.LinkedList;

public class StackedCardLayout$CardContainer extends FrameLayout {
  public StackedCardLayout$CardContainer(StackedCardLayout cardLayout, Context context) {
    super(context);
    // Holds the Integer adapter positions that are waiting for a card to show them.
    this.pendingIndices = new LinkedList();
    this.cardLayout = cardLayout;
  }
  
  public void clearCards() {
    removeAllViews();
    this.pendingIndices.clear();
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // This adds 10dp per counted card after the first, leaving out the spare when items are
    // pending. Example: 4 children with items pending count as 3 cards, giving 20dp extra, which
    // matches the front card's offset.
    int height = getMeasuredHeight();
    int count;
    if (hasPendingCards()) {
      count = getChildCount() - 1;
    } else {
      count = getChildCount();
    } 
    int i = 0;
    while (i < count - 1) {
      height += DisplayUtils.dipToPx(getContext(), 10.0F);
      i++;
    } 
    setMeasuredDimension(getMeasuredWidth(), height);
  }
  
  public void populate() {
    if (this.cardLayout.adapter == null)
      return; 
    if (this.cardLayout.adapter.getCount() == 0) {
      View view = this.cardLayout.adapter.getEmptyView(this);
      if (view != null)
        addCard(view, false); 
    } else {
      // Items 0 through visibleCount become cards, and items from visibleCount onward are queued.
      // Example: 5 items with visibleCount 3 make cards for items 0–3 and queue items 3 and 4.
      for (int i = 0; i < this.cardLayout.adapter.getCount(); i++) {
        if (i <= this.cardLayout.visibleCount)
          addCard(this.cardLayout.adapter.getView(i, null, this), true); 
        if (i >= this.cardLayout.visibleCount)
          this.pendingIndices.add(Integer.valueOf(i)); 
      } 
    } 
    for (int i = 0; i < getChildCount(); i++)
      ((StackedCardLayout$CardContainer$CardView)getChildAt(i)).scheduleUpdate(); 
  }
  
  private void addCard(View content, boolean interactive) {
    StackedCardLayout$CardContainer$CardView cardView = new StackedCardLayout$CardContainer$CardView(this, getContext(), interactive);
    cardView.addView(content);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 1);
    // Inserting at index 0 puts each new card behind the earlier ones, so adapter item 0 ends up
    // as the last child and is drawn on top.
    addView(cardView, 0, layoutParams);
  }
  
  public void cycleTop() {
    // This assumes at least one child exists.
    StackedCardLayout$CardContainer$CardView topCard = (StackedCardLayout$CardContainer$CardView)getChildAt(getChildCount() - 1);
    if (this.pendingIndices.size() > 0) {
      StackedCardLayout$CardContainer$CardView bottomCard = (StackedCardLayout$CardContainer$CardView)getChildAt(0);
      StackedCardLayout.StackedCardsAdapter adapter = this.cardLayout.adapter;
      int index = ((Integer)this.pendingIndices.getFirst()).intValue();
      // The spare's current content is passed as the convert view so the adapter can rebind it to
      // the first queued item. The item now leaving the front is queued last, so it comes round
      // again.
      adapter.getView(index, bottomCard.getChildAt(0), this);
      this.pendingIndices.removeFirst();
      this.pendingIndices.addLast(Integer.valueOf(this.cardLayout.currentIndex));
    } 
    // The top card must be moved before animating, because animateIn and shiftDown compute their
    // targets from the new child order.
    removeView(topCard);
    addView(topCard, 0);
    topCard.animateIn();
    // This starts at 1 because child 0 is the card that has just animated in.
    for (int i = 1; i < getChildCount(); i++) {
      StackedCardLayout$CardContainer$CardView card = (StackedCardLayout$CardContainer$CardView)getChildAt(i);
      card.shiftDown();
    } 
  }
  
  public boolean hasPendingCards() {
    return (this.pendingIndices.size() > 0);
  }
  
  private LinkedList pendingIndices;
  
  public final StackedCardLayout cardLayout;
}
