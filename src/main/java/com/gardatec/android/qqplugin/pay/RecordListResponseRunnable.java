/*
 * Applies a response to the RecordActivity's received and sent record lists. For types 5, 6 and 7
 * it appends the returned rows, stops paging a list that came back short, sets totals on type 7
 * and refreshes both adapters. For type 51 it removes the selected row from the current page's
 * list. Both branches then reload the current pager page.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.AhClassHolder;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecordListResponseRunnable implements Runnable {
	RecordListResponseRunnable(RecordActivity recordActivity, String action, int type,
			JSONObject json) {
		owner = recordActivity;

		this.action = action;
		this.type = type;
		this.json = json;
	}

	private RecordActivity owner;
	private String action;
	private int type;
	private JSONObject json;

	public final void run() {
		if (action.equals(AhClassHolder.className)
				&& (type == 7 || type == 6 || type == 5)) {
			// Type 6 touches only the receive adapter's loading state, type 5 only the send
			// adapter's, and type 7 can finish both.
			if (type == 6) {
				owner.receiveAdapter.showLoading();
			} else if (type == 5) {
				owner.sendAdapter.showLoading();
			}
			int limit = json.optInt("limit");
			JSONArray recvArray = json.optJSONArray("recv_array");
			if (recvArray != null) {
				int rlen = recvArray.length();
				// A short page ends paging. With limit 20, a response of 12 rows calls
				// finishLoading, while exactly 20 rows leaves more to load. If limit is absent,
				// optInt gives 0 and no count is below it.
				if (rlen < limit) {
					owner.receiveAdapter.finishLoading();
				}
				for (int i = 0; i < rlen; i++) {
					owner.receiveItems.add(recvArray.optJSONObject(i));
				}
			} else if ((type == 7) || (type == 6)) {
				owner.receiveAdapter.finishLoading();
			}
			JSONArray sendArray = json.optJSONArray("send_array");
			if (sendArray != null) {
				int slen = sendArray.length();
				if (slen < limit) {
					owner.sendAdapter.finishLoading();
				}
				for (int j = 0; j < slen; j++) {
					owner.sendItems.add(sendArray.optJSONObject(j));
				}
			} else if ((type == 7) || (type == 5)) {
				owner.sendAdapter.finishLoading();
			}
			if (type == 7) {
				owner.receiveAdapter.setTotal(
						Utils.parseAmount(json
								.optString("total_recv_amount")),
						json.optString("total_recv_num"));
				owner.sendAdapter.setTotal(
						Utils.parseAmount(json
								.optString("total_send_amount")),
						json.optString("total_send_num"));
			}
			owner.loadPage(owner.viewPager.getCurrentItem());
			owner.receiveAdapter.notifyDataSetChanged();
			owner.sendAdapter.notifyDataSetChanged();
		} else if (AhClassHolder.className.equals(action) && type == 51
				&& owner.viewPager != null) {
			// The removed row is the one the delete listener read its list id from, so
			// selectedPosition must not change between sending the delete and this reply.
			int page = owner.viewPager.getCurrentItem();
			if (page == 0 && owner.receiveItems != null) {
				if (owner.selectedPosition >= 0
						&& owner.selectedPosition < owner.receiveItems
								.size()) {
					owner.receiveItems.remove(owner.selectedPosition);
					owner.receiveAdapter.notifyDataSetChanged();
					// loadMore is called after removal so the shortened list can request further
					// rows.
					owner.receiveAdapter.loadMore();
				}
			}
			if (page == 1 && owner.sendItems != null) {
				if (owner.selectedPosition >= 0
						&& owner.selectedPosition < owner.sendItems
								.size()) {
					owner.sendItems.remove(owner.selectedPosition);
					owner.sendAdapter.notifyDataSetChanged();
					owner.sendAdapter.loadMore();
				}
			}
			owner.loadPage(owner.viewPager.getCurrentItem());
		}
	}
}
