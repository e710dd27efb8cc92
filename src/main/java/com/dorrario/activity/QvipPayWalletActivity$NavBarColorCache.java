/*
 * Holds one activity together with the back and right-icon drawables and the back bitmaps for one
 * nav bar color, and the activity keeps these in mNavBarColorCaches keyed by color.
 */
package com.dorrario.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class QvipPayWalletActivity$NavBarColorCache
{
  final QvipPayWalletActivity this$0;
  public Drawable backDrawable;
  public Drawable rightIconDrawable;
  public Bitmap backPressBitmap;
  public Bitmap backNormalBitmap;
  
  public QvipPayWalletActivity$NavBarColorCache(QvipPayWalletActivity activity, Drawable backDrawable, Drawable rightIconDrawable, Bitmap backPressBitmap, Bitmap backNormalBitmap)
  {
    this$0 = activity;
    this.backDrawable = backDrawable;
    this.rightIconDrawable = rightIconDrawable;
    this.backPressBitmap = backPressBitmap;
    this.backNormalBitmap = backNormalBitmap;
  }
}
