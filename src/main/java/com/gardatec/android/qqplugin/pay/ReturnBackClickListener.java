package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;

final class ReturnBackClickListener implements View.OnClickListener {
	
	private PasswordActivity activity;
	
	ReturnBackClickListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//Report
		activity.reportClick("back");
		
		// Reports the click, then hands back result code 0 with an empty message before closing.
		Bundle bundle=new Bundle();
		bundle.putString(ApiConstants.retMsgKey, "");
		activity.setResultData(0, bundle);
		activity.finish();
	}

}
