/*
 * Holds one row of the detail list: the ID, display names, face path, time and amount text, the
 * like flag and the me/lucky markers. Both constructors use the ID as personalName when none is
 * given, and equality depends on qqID alone.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.Utils;

public class HbDetailActivity$HBDetailJSONModel$ItemModel
{
  public String contendAmount;
  public String contendTime;
  public String defaultName;
  public String imagePath;
  public boolean isLucky;
  public boolean isMe;
  public int likeUnlike;
  public String personalName;
  public String qqID;
  final HbDetailActivity$HBDetailJSONModel parentModel;
  
  /**
   * Copies every field from source except isLucky and defaultName, which stay false and null;
   * personalName again falls back to the ID.
   */
  public HbDetailActivity$HBDetailJSONModel$ItemModel(HbDetailActivity$HBDetailJSONModel parentModel, HbDetailActivity$HBDetailJSONModel$ItemModel source)
  {
    this.parentModel = parentModel;
    qqID = "";
    isMe = false;
    isLucky = false;
    likeUnlike = 0;
    personalName = "";
    contendTime = "";
    contendAmount = "";
    qqID = source.qqID;
    isMe = source.isMe;
    imagePath = source.imagePath;
    likeUnlike = source.likeUnlike;
    personalName = source.personalName;
    contendTime = source.contendTime;
    contendAmount = source.contendAmount;
    if (Utils.isEmpty(personalName)) {
      personalName = qqID;
    }
  }
  
  public HbDetailActivity$HBDetailJSONModel$ItemModel(HbDetailActivity$HBDetailJSONModel parentModel, String qqID, boolean isMe, boolean isLucky, String imagePath, int likeUnlike, String personalName, String contendTime, String contendAmount)
  {
    this.parentModel = parentModel;
    this.qqID = "";
    this.isMe = false;
    this.isLucky = false;
    this.likeUnlike = 0;
    this.personalName = "";
    this.contendTime = "";
    this.contendAmount = "";
    this.qqID = qqID;
    this.isMe = isMe;
    this.isLucky = isLucky;
    this.imagePath = imagePath;
    this.likeUnlike = likeUnlike;
    this.personalName = personalName;
    this.contendTime = contendTime;
    this.contendAmount = contendAmount;
    if (Utils.isEmpty(this.personalName)) {
      this.personalName = qqID;
    }
  }
  
  /**
   * Two entries match when their qqID strings are equal, and an entry whose qqID is null equals
   * nothing; List.indexOf and contains use this comparison.
   */
  @Override
  public boolean equals(Object other)
  {
    if ((other instanceof HbDetailActivity$HBDetailJSONModel$ItemModel) && (qqID != null)) {
      return qqID.equals(((HbDetailActivity$HBDetailJSONModel$ItemModel)other).qqID);
    }
    return false;
  }
}
