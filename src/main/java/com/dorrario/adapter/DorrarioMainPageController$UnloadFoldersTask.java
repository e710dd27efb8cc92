/*
 * Asks the controller to unload the folders visible in its scroll view, passing the scroll view
 * obtained from the controller itself. As a Runnable, it can be posted to run later.
 */
package com.dorrario.adapter;

import unnamed.DorrarioMainPageController;

public class DorrarioMainPageController$UnloadFoldersTask
  implements Runnable
{
  final DorrarioMainPageController controller;
  
  public DorrarioMainPageController$UnloadFoldersTask(DorrarioMainPageController controller)
  {
    this.controller = controller;
  }
  
  public void run()
  {
    this.controller.unloadVisibleFolders(DorrarioMainPageController.getScrollView(this.controller));
  }
}
