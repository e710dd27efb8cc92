/*
 * Link callback for a pay-type card that opens the URL fixed at construction through the chooser
 * activity.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.PayTypeCard;

final class PayTypeCardUrlListener implements PayTypeCard.OnPayTypeCardListener {

	@Override
	public void onLinkClick() {
		activity.openUrl(url);
	}

	
	
	final ChoosePayTypeActivity activity;
	final String url;

	PayTypeCardUrlListener(ChoosePayTypeActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

}
