/*
 * Draws one small dot per adapter item below the cards, and moves the highlight from the current
 * item's dot to the next as the stack cycles.
 */
package com.dorrario.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrario.utils.DisplayUtils;

public class StackedCardLayout$CircleLayer extends LinearLayout {
  public StackedCardLayout$CircleLayer(StackedCardLayout layout, Context context) {
    super(context);
    this.layout = layout;
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
    layoutParams.gravity = 1;
    setLayoutParams(layoutParams);
  }
  
  public void addDots() {
    if (this.layout.adapter != null)
      for (int i = 0; i < this.layout.adapter.getCount(); i++) {
        View view = new View(getContext());
        view.setBackgroundDrawable(DisplayUtils.roundedDrawable(getContext(), 7.0F, 7.0F, -13421773));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(getContext(), 7.0F), DisplayUtils.dipToPx(getContext(), 7.0F));
        // The first dot starts opaque to match currentIndex 0. The others are dimmed to 0.3 and
        // spaced 6dp apart.
        if (i == 0) {
          view.setAlpha(1.0F);
        } else {
          view.setAlpha(0.3F);
          layoutParams.leftMargin = DisplayUtils.dipToPx(getContext(), 6.0F);
        } 
        addView(view, layoutParams);
      }  
  }
  
  public void updateHighlight() {
    // This yields 300ms. It must run before the layout advances currentIndex, since both dots are
    // chosen from its current value. Because nextIndex wraps, the last dot hands the highlight
    // back to the first.
    int duration = Math.min(300, 400);
    getChildAt(this.layout.currentIndex).animate().alpha(0.3F).setDuration(duration);
    getChildAt(this.layout.nextIndex(this.layout.currentIndex)).animate().alpha(1.0F).setDuration(duration);
  }
  
  final StackedCardLayout layout;
}
