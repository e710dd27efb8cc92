package com.gardatec.android.qqplugin.activity;

/**
 * One row of a red packet's detail: who (uin, whether it is the user, whether luckiest), the
 * like they gave, the name, the time or wishing, and the amount text.
 */
public class HbDetailItem
{
	public String uin;
	public boolean isMe;
	public boolean isLucky;
	public int like;
	public String name;
	public String wish;
	public String amount;
	/** Name from the host once fetched, the name shown, and the face picture's path or URL. */
	public String nick;
	public String nickName;
	public String displayName;
	public String defaultName;
	public boolean fetchedNick;
	public String faceUrl;
	public String avatarPath;
	public int position;
	public boolean needRefresh;

	public HbDetailItem(String uin, boolean isMe, boolean isLucky, int like, String name, String wish, String amount)
	{
		this.uin = uin;
		this.isMe = isMe;
		this.isLucky = isLucky;
		this.like = like;
		this.name = name;
		this.wish = wish;
		this.amount = amount;
		this.defaultName = name;
		this.displayName = name;
	}
}
