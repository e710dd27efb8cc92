/*
 * Holds the display values for one list row; DataUpdateToQQData fills it and HBFriendListAdapter
 * reads it.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;

class HbDetailActivity$ItemDataModel
{
  public String contendAmount = "";
  public String contendTime = "";
  public boolean isMe = false;
  /**
   * 0 for no vote, 1 for like, 2 for unlike.
   */
  public int likeUnlike = 0;
  public String personalName = "";
  /**
   * Null until set, in which case the adapter shows a default drawable.
   */
  public Bitmap personalPortrait;
  public String qqID = "";
  
  public HbDetailActivity$ItemDataModel(HbDetailActivity activity, String qqID, boolean isMe, Bitmap personalPortrait, int likeUnlike, String personalName, String contendTime, String contendAmount)
  {
    this.qqID = qqID;
    this.isMe = isMe;
    this.personalPortrait = personalPortrait;
    this.likeUnlike = likeUnlike;
    this.personalName = personalName;
    this.contendTime = contendTime;
    this.contendAmount = contendAmount;
  }
}
