/*
 * Scrolls the controller's scroll view so that an anchor view ends up near the vertical middle of
 * the screen. It does nothing once the activity is gone or the page has been touched.
 */
package com.dorrario.adapter;

import unnamed.DorrarioMainPageController;
import android.view.View;


public class DorrarioMainPageController$ScrollToAnchorTask
  implements Runnable
{
  final DorrarioMainPageController controller;
  final View anchorView;
  
  public DorrarioMainPageController$ScrollToAnchorTask(DorrarioMainPageController controller, View anchorView)
  {
    this.controller = controller;
    this.anchorView = anchorView;
  }
  
  public void run()
  {
    if (this.controller.isActivityGone()) {
      return;
    }
    // Once the page has been touched, no automatic scroll is started.
    if (DorrarioMainPageController.isTouched(this.controller)) {
      return;
    }
    int[] anchorLocation = new int[2];
    this.anchorView.getLocationOnScreen(anchorLocation);
    int contentHeight = DorrarioMainPageController.getScrollView(this.controller).getChildAt(0).getHeight();
    int[] scrollLocation = new int[2];
    DorrarioMainPageController.getScrollView(this.controller).getLocationOnScreen(scrollLocation);
    int scrollTop = scrollLocation[1];
    // bottom edge of the scroll content on screen
    int contentBottom = scrollTop + contentHeight;
    int anchorTop = anchorLocation[1];
    // The anchor position is clamped so the target never lies past the content end minus half a
    // screen. For example, scroll top 100, content height 3000 and screen height 2000 give a limit
    // of 2100, so an anchor at 2500 is treated as 2100.
    if (anchorTop > contentBottom - DorrarioMainPageController.getScreenHeight(this.controller) / 2) {
      anchorTop = contentBottom - DorrarioMainPageController.getScreenHeight(this.controller) / 2;
    } else {
      anchorTop = anchorLocation[1];
    }
    // This is the distance from the anchor to mid-screen: anchor 2100 with screen height 2000
    // gives 1100. Anchors already at or above the middle give zero or less, and no scroll happens.
    int distance = anchorTop - DorrarioMainPageController.getScreenHeight(this.controller) / 2;
    if (distance > 0)
    {
      // Starts the scroll from offset 0 with a duration of 500, then invalidates the view so the
      // scroll is drawn.
      DorrarioMainPageController.getScrollView(this.controller).mScroller.startScroll(0, 0, 0, distance, 500);
      DorrarioMainPageController.getScrollView(this.controller).invalidate();
    }
  }
}
