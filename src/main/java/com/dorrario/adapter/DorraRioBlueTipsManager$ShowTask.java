package com.dorrario.adapter;

import android.view.View;

import unnamed.BlueTipsBar;

public class DorraRioBlueTipsManager$ShowTask
  implements Runnable
{
  final BlueTipsBar manager;
  
  public DorraRioBlueTipsManager$ShowTask(BlueTipsBar manager)
  {
    this.manager = manager;
  }
  
  /**
   * Does nothing once the activity is gone. The container is made visible before show runs.
   */
  public void run()
  {
    if (this.manager.isFinishing()) {
      return;
    }
    this.manager.container.setVisibility(View.VISIBLE);
    this.manager.show();
  }
}
