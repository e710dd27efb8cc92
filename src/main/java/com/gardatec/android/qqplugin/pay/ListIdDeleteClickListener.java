/*
 * Dialog button listener that dismisses the RecordActivity's dialog and deletes the record at the
 * selected position on the current pager page, sending that record's list id together with the
 * chosen year.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;
import android.view.View;

import com.dorrario.qqproxy.ASProxy$OnASBtnClickListener;

import org.json.JSONObject;

final class ListIdDeleteClickListener implements ASProxy$OnASBtnClickListener {
	ListIdDeleteClickListener(RecordActivity activity) {
		owner = activity;
	}

	private RecordActivity owner;

	@Override
	public void OnClick(View view, int which) {
		owner.dialog.dismiss();
		if (owner.viewPager == null) {
			return;
		}
		// Page 0 is the received list and uses recv_listid; page 1 is the sent list and uses
		// send_listid. Any other page, a null list or an out-of-range selection leaves listId
		// empty, so no delete request is made.
		int page = owner.viewPager.getCurrentItem();
		String listId = "";
		try {
			if (page == 0 && owner.receiveItems != null) {
				if (owner.selectedPosition >= 0
						&& owner.selectedPosition < owner.receiveItems.size()) {
					JSONObject item = (JSONObject) owner.receiveItems
							.get(owner.selectedPosition);
					listId = item.optString("recv_listid");
				}
			}
			if (page == 1 && owner.sendItems != null) {
				if (owner.selectedPosition >= 0
						&& owner.selectedPosition < owner.sendItems.size()) {
					JSONObject item = (JSONObject) owner.sendItems
							.get(owner.selectedPosition);
					listId = item.optString("send_listid");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(listId)) {
			RecordActivity.deleteRecord(owner, owner.selfUin, listId,
					"" + owner.year, page);
		}
	}
}
