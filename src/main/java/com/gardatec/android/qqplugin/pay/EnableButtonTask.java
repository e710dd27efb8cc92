package com.gardatec.android.qqplugin.pay;

final class EnableButtonTask implements Runnable {
	private BindBaseActivity page;

	EnableButtonTask(BindBaseActivity paramBindBaseActivity) {
		page = paramBindBaseActivity;
	}

	@Override
	public final void run() {
		page.codeConfirmButton.setEnabled(true);
		page.codeConfirmButton.setClickable(true);
	}
}
