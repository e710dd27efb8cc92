package com.dorrario.adapter;

import android.view.View;

import unnamed.LittleBeltPanel;

public class DorraRioHomeTipsManager$ShowTask
  implements Runnable
{
  final LittleBeltPanel view;
  
  public DorraRioHomeTipsManager$ShowTask(LittleBeltPanel view)
  {
    this.view = view;
  }
  
  /**
   * Skipped when the activity is gone. Otherwise it shows the container first, then shows it.
   */
  public void run()
  {
    if (this.view.isFinishing()) {
      return;
    }
    this.view.container.setVisibility(View.VISIBLE);
    this.view.show();
  }
}
