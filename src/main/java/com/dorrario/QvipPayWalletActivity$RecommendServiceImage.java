/*
 * Mutable record linking a service id and image string to its loaded drawable, its request flag,
 * and the views currently showing it.
 */
package com.dorrario;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class QvipPayWalletActivity$RecommendServiceImage
{
  public String serviceId = null;
  public String serviceImage = null;
  public Drawable drawable = null;
  public Boolean requested = Boolean.valueOf(false);
  public ImageView imageView = null;
  public View itemView = null;
}
