/*
 * Holds the send summary parsed from send_object; parseSendObject fills its String, int and long
 * fields by reflection and derives hasBalance, isShowLucky and state. The channel predicates test
 * exact values or bit flags.
 */
package com.gardatec.android.qqplugin.activity;

import java.util.Date;

public class HbDetailActivity$HBDetailJSONModel$SendObject
{
  public int bus_type;
  public int channel;
  public String create_time;
  public boolean hasBalance;
  public Date invalid_time;
  public boolean isOwner;
  public boolean isShowLucky;
  public int like_no_num;
  public int like_yes_num;
  public long lucky_amount;
  public String lucky_create_time;
  public String lucky_uin;
  public String mch_icon;
  public int permit_like;
  public long recv_amount;
  public int recv_num;
  public String send_name;
  public String send_uin;
  public int state;
  public long total_amount;
  public int total_num;
  public int type;
  public String wishing;
  final HbDetailActivity$HBDetailJSONModel parentModel;
  
  public HbDetailActivity$HBDetailJSONModel$SendObject(HbDetailActivity$HBDetailJSONModel parentModel)
  {
    this.parentModel = parentModel;
    this.isOwner = false;
    this.hasBalance = true;
    this.isShowLucky = false;
  }
  
  public boolean isHbForAnonymity()
  {
    // True for channel 5 or when bit 0x10 is set.
    return (channel == 5) || ((channel & 0x10) > 0);
  }
  
  public boolean isHbForCommand()
  {
    return (channel == 6) || ((channel & 0x20) > 0);
  }
  
  /**
   * True for channel 2 or 4, or when bit 0x4 is set and channel is above 8; e.g. 12 qualifies, 6
   * does not.
   */
  public boolean isHbForEnterprise()
  {
    return (channel == 2) || (channel == 4) || ((channel & 0x4) > 0) && (channel > 8);
  }
  
  public boolean isHbForQQSpace()
  {
    return (channel & 0x180) > 0;
  }
  
  /**
   * False when send_uin is null; the comparison is exact and uin is not trimmed here.
   */
  public boolean isSender(String uin)
  {
    return (send_uin != null) && (send_uin.equals(uin));
  }
}
