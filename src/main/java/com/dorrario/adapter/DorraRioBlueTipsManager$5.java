package com.dorrario.adapter;

import android.view.View;

import unnamed.BlueTipsManager;

public class DorraRioBlueTipsManager$5
  implements Runnable
{
  final BlueTipsManager manager;
  
  public DorraRioBlueTipsManager$5(BlueTipsManager paramManager)
  {
    this.manager = paramManager;
  }
  
  /**
   * Does nothing once the activity is gone. The container is made visible before expand runs.
   */
  public void run()
  {
    if (this.manager.isActivityGone()) {
      return;
    }
    this.manager.container.setVisibility(View.VISIBLE);
    this.manager.expand();
  }
}
