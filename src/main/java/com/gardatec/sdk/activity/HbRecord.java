/*
 * Mutable record of one red pack's fields, all public and assigned directly by callers. hasBalance
 * starts true and the other flags start false.
 */
package com.gardatec.sdk.activity;

import java.util.Date;

public final class HbRecord {

	/**
	 * 所属群group_id
	 */
	public String group_id  = null;


	/**
	 * 是否是发红包人
	 */
	public boolean isOwner = false;

	/**
	 * 是否还有余额可用
	 */
	public boolean hasBalance = true;
	
	public boolean isShowLucky = false;
	
	public String send_uin;

	public String send_name;

	public int recv_num;

	public int total_num;

	public long total_amount;

	public long recv_amount;

	public String wishing;

	public int state;

	public Date invalid_time;

	public int like_yes_num;

	public int like_no_num;

	public String create_time;

	public String mch_icon;

	public String grab_uin_list;

	public int channel;

	public int type;

	public String lucky_uin;

	public String lucky_create_time;

	public long lucky_amount;

	public int permit_like;
	
	public int bus_type;
	
	/**
	 * 支付类型,默认为 0
	 */
	public int pay_type;

	public HbRecord(HbDetailInfo detailInfo) {

	}

	public boolean isSender(String uin) {
		// True only when send_uin is set and equals the given uin. A null send_uin never matches,
		// not even a null uin.
		return !(send_uin == null || !send_uin.equals(uin));

	}
}
