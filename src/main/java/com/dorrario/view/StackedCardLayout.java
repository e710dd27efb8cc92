/*
 * A vertical layout that stacks a card container above a row of indicator dots, both fed from a
 * StackedCardsAdapter. refresh must follow setAdapter: it creates both children on the first call,
 * then clears and repopulates them on every call. showNext rotates the front card to the back,
 * moves the dot highlight and only then advances currentIndex, an order both children depend on.
 */
package com.dorrario.view;


import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 不可以动态添加卡片，不然visibleCount计算要改了
 */
public class StackedCardLayout extends LinearLayout {

    public static int maxVisible = 3;

    /**
     * height == width * heightRatio
     */
    public static float heightRatio = 0.58f;

    /**
     * Copied from maxVisible when each layout is created, so later changes to maxVisible affect
     * only layouts created afterwards.
     */
    int visibleCount = maxVisible;

    private StackedCardLayout$CardContainer cardContainer;
    private StackedCardLayout$CircleLayer circleLayer;

    public StackedCardLayout(Context context) {
        super(context);
    }

    private int containerId = 0xdc;
    int currentIndex = 0;

    /**
     * The container and the dot layer read this directly. It stays null until setAdapter is
     * called.
     */
    StackedCardLayout.StackedCardsAdapter adapter;

    public void setAdapter(StackedCardLayout.StackedCardsAdapter adapter) {
        this.adapter = adapter;
    }

    public void refresh() {
        if (getOrientation() != VERTICAL) {
            setOrientation(VERTICAL);
        }
        boolean needUpdate = false;
        if (cardContainer == null) {
            cardContainer = new StackedCardLayout$CardContainer(this, getContext());
            cardContainer.setId(containerId);
            addView(cardContainer);
        } else {
            needUpdate = true;
        }
        // Clearing also empties the pending queue, so a repeated refresh starts from the adapter's
        // current items.
        cardContainer.clearCards();
        cardContainer.populate();

        if (circleLayer == null) {
            circleLayer = new StackedCardLayout$CircleLayer(this, getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            addView(circleLayer, lp);
        }
        circleLayer.removeAllViews();
        // The adapter must be set before refresh, since it is dereferenced here. A single item
        // gets no dots, and showNext ignores fewer than two items, so updateHighlight never looks
        // up a missing dot.
        if (adapter.getCount() > 1) {
            circleLayer.addDots();
        }

        // re-layout only when the card container already existed
        if (needUpdate) {
            requestLayout();
        }
    }

    public void showNext() {
        // With fewer than two items there is nothing to rotate.
        if (adapter.getCount() < 2) {
            return;
        }
        cardContainer.cycleTop();
        circleLayer.updateHighlight();
        currentIndex = nextIndex(currentIndex);
    }

    /**
     * @return Next index of the given index, wrapping around to 0
     */
    public int nextIndex(int index) {
        int i = index + 1;
        return (i >= adapter.getCount()) ? 0 : i;
    }

    /**
     * Adds getEmptyView, whose view becomes a non-interactive card when getCount is 0. Returning
     * null leaves the stack empty.
     */
    public abstract static class StackedCardsAdapter extends BaseAdapter {
      public abstract View getEmptyView(ViewGroup parent);
    }
}
