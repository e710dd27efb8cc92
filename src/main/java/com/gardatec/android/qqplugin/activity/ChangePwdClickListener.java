/*
 * Handles a click on a PayFragment's change-password control. While the fragment's changePwdView
 * is not visible, it reports "changepwd", builds a JSON header from the session's skey, trans_seq
 * and uin, and sends request type 15 under CardActions.ACTION with a progress message.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

import org.json.JSONObject;

final class ChangePwdClickListener implements View.OnClickListener {

	private PayFragment payFragment;

	ChangePwdClickListener(PayFragment payFragment) {
		this.payFragment = payFragment;
	}

	@Override
	public final void onClick(View v) {
		if (payFragment.changePwdView.getVisibility() != View.VISIBLE) {
			payFragment.reportAction("changepwd");
			JSONObject header = new JSONObject();
			// putOpt ignores null values, so a missing skey or uin leaves that key out of the
			// header instead of failing.
			try {
				header.putOpt("skey", payFragment.skey);
				header.putOpt("trans_seq", payFragment.transSeq);
				header.putOpt("uin", payFragment.uin);
			} catch (Exception e) {
				
			}
			payFragment.sendRequestWithMessage(15, header,
					CardActions.ACTION,
					payFragment.getString(ResourceIds.getStringId(StringRes.code251)));
		}
	}
}
