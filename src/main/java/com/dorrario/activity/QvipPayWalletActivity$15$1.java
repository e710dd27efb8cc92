/*
 * Runnable that fetches the cached drawables for the enclosing task's color and applies them to
 * the activity's nav bar, recording that color as currentRes.
 */
package com.dorrario.activity;

class QvipPayWalletActivity$15$1
  implements Runnable
{
  final QvipPayWalletActivity$15 this$1;
  
  QvipPayWalletActivity$15$1(QvipPayWalletActivity$15 task)
  {
    this$1 = task;
  }
  
  @Override
  public void run()
  {
    QvipPayWalletActivity$NavBarColorCache navBarColorCache = (QvipPayWalletActivity$NavBarColorCache)this$1.this$0.mNavBarColorCaches.get(this$1.val$color);
    // A color with no cache entry leaves the nav bar and currentRes unchanged.
    if (navBarColorCache != null)
    {
      this$1.this$0.setNavBarColor(this$1.val$color, navBarColorCache.backDrawable, navBarColorCache.rightIconDrawable);
      this$1.this$0.currentRes = this$1.val$color;
    }
  }
}
