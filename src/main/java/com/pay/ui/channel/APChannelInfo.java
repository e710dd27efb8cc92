package com.pay.ui.channel;

/**
 * One way to pay as the buy page lists it: its id (cft, bank, qbqd, hf, mcard, wechat ...), the
 * bank card it stands for (subChannelId), its name, note, discount and logo.
 */
public class APChannelInfo {
	public String channelId = "";
	public String subChannelId = "";
	public String channelName = "";
	public String channelInfo = "";
	public String channelDiscount = "";
	/** 2 listed; other values as the channel screens set them. */
	public int channelState = 0;
	public String channelLogo = "";
	public String channelBackgroud = "";
	public String balance = "";
	/** The card's state, the amount it can still pay, the page to open for it and its subtitle (Tenpay bank list). */
	public String cardStatus = "";
	public String availableAmount = "";
	public String jumpUrl = "";
	public String channelRemark = "";
}
