/*
 * Plain holder for one hongbao list; counts are kept as strings, and the adapter compares them as
 * text.
 */
package com.gardatec.android.qqplugin.hongbao;

public final class HongbaoItem {
	public String listId;
	public String qrData;
	public String receivedNum;
	public String totalNum;
	public String wishing;

	public final String toString() {
		return "listId=" + this.listId + ",wishing=" + this.wishing
				+ ",total_num=" + this.totalNum + ",recv_num="
				+ this.receivedNum + ",qr_data=" + this.qrData;
	}
}
