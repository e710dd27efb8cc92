/*
 * Per-channel cache entry: channel id (-1 until set), image URL, loaded drawable, the views bound
 * to it and an in-flight load flag.
 */
package com.dorrario.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class RecommendServiceAdapter$RecommendServiceImage
{
  public int channelId = -1;
  public Drawable drawable = null;
  public String imageUrl = null;
  public ImageView imageView = null;
  public View itemView = null;
  public Boolean loading = Boolean.valueOf(false);
}
