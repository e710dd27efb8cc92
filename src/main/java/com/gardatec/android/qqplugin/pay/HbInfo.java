/*
 * Holds one send's details. KeyDeriver.parseSendInfo fills every String, int and long field by
 * reflection from the JSON key of the same name, so renaming a field changes which key it reads.
 */
package com.gardatec.android.qqplugin.pay;

import java.util.Date;

public final class HbInfo {
	public int bus_type;
	public int channel;
	public String create_time;
	public String grab_uin_list;
	public Date invalid_time;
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
	public String group_id;
	public boolean isOwner;
	public boolean hasBalance;
	public boolean isShowLucky;

	public HbInfo() {
		group_id = null;
		isOwner = false;
		hasBalance = true;
		isShowLucky = false;
	}

	/**
	 * A null send_uin never matches; otherwise the comparison is exact, with no trimming.
	 */
	public final boolean isSender(String uin) {
		return (send_uin != null) && (send_uin.equals(uin));
	}
}
