package com.gardatec.android.qqplugin.activity.adpater;

/**
 * One pager entry. listId is its identity for view tags and the face cache; counts are strings.
 */
public class QrcodeHbPagerAdapter$QrcodeHb {
	public String listId;
	public String wishing;
	public String total_num;
	public String recv_num;
	public String qr_data;

	@Override
	public String toString() {
		return "listId=" + listId + ",wishing=" + wishing + ",total_num="
				+ total_num + ",recv_num=" + recv_num + ",qr_data=" + qr_data;
	}
}
