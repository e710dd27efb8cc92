package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

import org.json.JSONObject;

/**
 * Applies a card or pay response to PayActivity4. A code not listed under its action leaves the
 * activity unchanged.
 */
final class PayAuthorizeRunnable implements Runnable {
	private PayActivity4 activity;

	private final String action;

	private final int code;

	private final JSONObject data;

	PayAuthorizeRunnable(final PayActivity4 activity, final String action, final int code, final JSONObject data) {
		this.activity = activity;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run() {
		if (this.action.equals(CardActions.CARD_ACTION)) {
			switch (this.code) {
			case 5:
				PayActivity4.clearInput(this.activity);
				PayActivity4.refreshPayInfo(this.activity);
				PayActivity4.reportEvent(this.activity, "paycode.authorize.", "success");
				this.activity.showDialog(this.activity.context, ResourceIds.getString2(this.activity.context,
						StringRes.code500), new AuthorizeCallback());
				this.activity.handleResult();
				break;
			}
		} else if (ActionConstants.PAY_ACTION.equals(this.action)) {
			switch (this.code) {
			case 6:
				// The offset is in seconds, server minus local: a time_stamp of 1000000100 against
				// a local 1000000000 gives 100. A missing time_stamp gives "", which keeps the
				// previous offset.
				try {
					this.activity.timeOffset = (Long.parseLong(this.data.optString("time_stamp")) - (System
							.currentTimeMillis() / 1000L));
				} catch (NumberFormatException e) {
					// keep the previous offset
				}
				this.activity.bargainorTrueName = this.data.optString("bargainor_true_name");
				this.activity.desc = this.data.optString("desc");
				this.activity.totalFee = this.data.optString("total_fee");
				this.activity.creditcardId = this.data.optString("creditcard_id");
				this.activity.purchaserTrueName = this.data.optString("purchaser_true_name");
				// optInt yields 0 when the key is missing.
				this.activity.userAttr = this.data.optInt("user_attr");
				this.activity.interfCacheVer = this.data.optString("interf_cache_ver");
				this.activity.certUser = this.data.optInt("cert_user");
				final String skey = this.data.optString("skey");
				// skey and trans_seq are replaced together, and only when skey is non-empty;
				// otherwise the previous pair stays.
				if (!TextUtils.isEmpty(skey)) {
					this.activity.transSeq = this.data.optInt("trans_seq");
					this.activity.skey = skey;
				}
				this.activity.passFlag = this.data.optString("pass_flag");
				final String domainName = this.data.optString("domain_name");
				// An empty domain_name keeps the current domain.
				if (!TextUtils.isEmpty(domainName)) {
					this.activity.setDomainName(domainName);
				}
				// Every field above is assigned before updateView and handlePassFlag are called.
				this.activity.updateView();
				this.activity.handlePassFlag(this.activity.passFlag);
				break;
			}
		}
	}
}
