/*
 * Forwards a click to the activity's detail-button handler only when the clicked view's id is
 * detail_button; clicks from other ids are ignored.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.dorrario.R;

final class DetailButtonListener implements View.OnClickListener {
	final GrapHbActivity GrapHbActivity;
	DetailButtonListener(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if(R.id.detail_button == vId){
			GrapHbActivity.onDetailButtonClick();
		}
	}
}
