package com.dorrario.adapter;

import android.view.View;

import unnamed.BeltTipsView;

public class DorraRioHomeTipsManager$1
  implements Runnable
{
  final BeltTipsView view;
  
  public DorraRioHomeTipsManager$1(BeltTipsView paramView)
  {
    this.view = paramView;
  }
  
  /**
   * Skipped when the activity is gone. Otherwise it shows the container first, then expands.
   */
  public void run()
  {
    if (this.view.isActivityGone()) {
      return;
    }
    this.view.container.setVisibility(View.VISIBLE);
    this.view.expand();
  }
}
