package com.dorrario.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class StackedCardLayout$StackedCardsAdapter extends BaseAdapter {
  /**
   * Supplies the single non-interactive card shown when getCount() is zero.
   */
  public abstract View getEmptyView(ViewGroup parent);
}
