package com.pay;

import android.content.DialogInterface;

import com.pay.tool.APMonthDataInterface;

/** "Open directly" in the upgrade offer: the month service opens without the upgrade. */
final class NegativeClickListener implements DialogInterface.OnClickListener {
	private final APBuyPage page;

	NegativeClickListener(APBuyPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		APMonthDataInterface.singleton().setOpenType(1);
		APMonthDataInterface.singleton().setToUpGrade("0");
		page.routePayFlow();
	}
}
