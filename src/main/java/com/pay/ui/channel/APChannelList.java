package com.pay.ui.channel;

import java.util.ArrayList;

/**
 * The channels the last buy page answered: account channels (save to the QQ account) and common
 * channels, the express (one-step) channel and the default one.
 */
public class APChannelList {
	private static APChannelList instance = null;
	private ArrayList<APChannelInfo> accoutChannelList = new ArrayList<APChannelInfo>();
	private ArrayList<APChannelInfo> commChannelList = new ArrayList<APChannelInfo>();
	private String expressPay = "";
	private String defaultChannel = "";
	private String currentAcctChannelId = "";

	public static APChannelList singleton() {
		if (instance == null) {
			instance = new APChannelList();
		}
		return instance;
	}

	public ArrayList<APChannelInfo> getAccoutChannelList() { return accoutChannelList; }
	public void setAccoutChannelList(ArrayList<APChannelInfo> list) {
		this.accoutChannelList = list;
		if (list != null && list.size() > 0) {
			currentAcctChannelId = list.get(0).channelId;
		}
	}
	public ArrayList<APChannelInfo> getCommChannelList() { return commChannelList; }
	public void setCommChannelList(ArrayList<APChannelInfo> list) { this.commChannelList = list; }
	public String getExpressPay() { return expressPay; }
	public void setExpressPay(String expressPay) { this.expressPay = expressPay == null ? "" : expressPay; }
	public String getDefaultChannel() { return defaultChannel; }
	public void setDefaultChannel(String defaultChannel) { this.defaultChannel = defaultChannel; }
	/** The account channel the account save goes through (the first one the buy page listed). */
	public String getCurrentAcctChannelId() { return currentAcctChannelId; }
	public void setCurrentAcctChannelId(String id) { this.currentAcctChannelId = id; }
}
