package com.dorrario.adapter;

import com.tencent.mobileqq.widget.AnimationView;

import unnamed.ImageSlot;
import com.dorrario.adapter.DorrarioMainPageController;

public class DorrarioMainPageController$6
  implements Runnable
{
  final DorrarioMainPageController controller;
  final ImageSlot animationHolder;
  
  public DorrarioMainPageController$6(DorrarioMainPageController paramController, ImageSlot paramImageSlot)
  {
    this.controller = paramController;
    this.animationHolder = paramImageSlot;
  }
  
  public void run()
  {
    // Skipped when detached or when there is no icon. The cast assumes iconView is an
    // AnimationView.
    if ((this.controller.isDetached()) || (this.animationHolder.iconView == null)) {
      return;
    }
    ((AnimationView)this.animationHolder.iconView).play();
  }
}
