package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;

/**
 * Plain holder for one row. For the header card, contendTime holds the wishing and contendAmount
 * the total. likeUnlike: 0 none, 1 like, 2 unlike.
 */
class HbDetailActivity$ItemDataModel
{
  public String contendAmount = "";
  public String contendTime = "";
  public boolean isMe = false;
  public int likeUnlike = 0;
  public String personalName = "";
  public Bitmap personalPortrait;
  public String qqID = "";
  
  public HbDetailActivity$ItemDataModel(HbDetailActivity paramHbDetailActivity, String paramString1, boolean paramBoolean, Bitmap paramBitmap, int paramInt, String paramString2, String paramString3, String paramString4)
  {
    this.qqID = paramString1;
    this.isMe = paramBoolean;
    this.personalPortrait = paramBitmap;
    this.likeUnlike = paramInt;
    this.personalName = paramString2;
    this.contendTime = paramString3;
    this.contendAmount = paramString4;
  }
}
