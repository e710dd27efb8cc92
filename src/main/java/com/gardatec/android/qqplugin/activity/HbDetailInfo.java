package com.gardatec.android.qqplugin.activity;

import java.util.Date;

/**
 * The send_object of a red packet's detail. The String, int and long fields are filled from the
 * JSON keys of the same name; the others are worked out from them.
 */
public class HbDetailInfo
{
	public String send_uin;
	public String send_name;
	public String wishing;
	public int bus_type;
	public int channel;
	public int state;
	public int permit_like;
	public int total_num;
	public int recv_num;
	public long total_amount;
	public long recv_amount;
	public String lucky_uin;
	public String lucky_create_time;
	public long lucky_amount;

	public Date invalid_time;
	public boolean hasBalance;
	public boolean isShowLucky;
	public boolean isOwner;

	public boolean isSender(String uin)
	{
		return uin != null && uin.equals(send_uin);
	}
}
