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
    // Never scrolls for a detached controller or after the user has scrolled, so user position is
    // not overridden.
    if (this.controller.isActivityGone()) {
      return;
    }
    if (DorrarioMainPageController.isTouched(this.controller)) {
      return;
    }
    int[] arrayOfInt1 = new int[2];
    this.anchorView.getLocationOnScreen(arrayOfInt1);
    int j = DorrarioMainPageController.getScrollView(this.controller).getChildAt(0).getHeight();
    int[] arrayOfInt2 = new int[2];
    DorrarioMainPageController.getScrollView(this.controller).getLocationOnScreen(arrayOfInt2);
    int k = arrayOfInt2[1];
    // bottom edge of the scroll content on screen
    int m = k + j;
    int i = arrayOfInt1[1];
    // Clamps the anchor so the scroll never passes the content bottom. With top 100, content 2000
    // and visible 800, an anchor at 2000 becomes 1700, giving a scroll of 1300.
    if (i > m - DorrarioMainPageController.getScreenHeight(this.controller) / 2) {
      i = m - DorrarioMainPageController.getScreenHeight(this.controller) / 2;
    } else {
      i = arrayOfInt1[1];
    }
    int n = i - DorrarioMainPageController.getScreenHeight(this.controller) / 2;
    // Only scrolls downward, over 500 ms.
    if (n > 0)
    {
      DorrarioMainPageController.getScrollView(this.controller).mScroller.startScroll(0, 0, 0, n, 500);
      DorrarioMainPageController.getScrollView(this.controller).invalidate();
    }
  }
}
