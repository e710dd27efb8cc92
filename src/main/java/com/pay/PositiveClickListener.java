package com.pay;

import android.content.DialogInterface;

import com.pay.tool.APMonthDataInterface;

/** "Upgrade now" in the upgrade offer: the flow goes on as an upgrade (open type 3). */
final class PositiveClickListener implements DialogInterface.OnClickListener {
	private final APBuyPage page;

	PositiveClickListener(APBuyPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		APMonthDataInterface.singleton().setOpenType(3);
		page.routePayFlow();
	}
}
