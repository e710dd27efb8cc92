/*
 * Starts the animation on an item holder's image view, unless the controller reports its activity
 * gone or the holder has no image view. The image view is expected to be an AnimationView, because
 * it is cast to that type before play is called.
 */
package com.dorrario.adapter;

import unnamed.DorrarioMainPageController;
import unnamed.ItemHolder;
import com.tencent.mobileqq.widget.AnimationView;



public class DorrarioMainPageController$PlayAnimationTask
  implements Runnable
{
  final DorrarioMainPageController controller;
  final ItemHolder animationHolder;
  
  public DorrarioMainPageController$PlayAnimationTask(DorrarioMainPageController controller, ItemHolder animationHolder)
  {
    this.controller = controller;
    this.animationHolder = animationHolder;
  }
  
  public void run()
  {
    if ((this.controller.isActivityGone()) || (this.animationHolder.imageView == null)) {
      return;
    }
    ((AnimationView)this.animationHolder.imageView).play();
  }
}
