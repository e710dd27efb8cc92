/*
 * Resets the loading state of the list named by type (6 for receive, 5 for send) and reloads the
 * current pager page. It then shows an error dialog built from the list id, type, JSON reply and
 * the activity's request type.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class ShowResultRunnable implements Runnable {
	ShowResultRunnable(RecordActivity activity, int type, String listId,
			JSONObject json) {
		owner = activity;
		this.type = type;
		this.listId = listId;

		this.json = json;
	}

	private RecordActivity owner;
	private String listId;
	private JSONObject json;
	private int type;

	public final void run() {
		if (type == 6) {
			owner.receiveAdapter.showLoading();
		} else if (type == 5) {
			owner.sendAdapter.showLoading();
		}
		owner.loadPage(owner.viewPager.getCurrentItem());
		PayHelper.showErrorDialog(owner.context, listId, type, json,
				owner.requestType);
	}
}
